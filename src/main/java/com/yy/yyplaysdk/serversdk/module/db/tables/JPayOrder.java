/*
 * Keeps local payment orders in a table keyed by app id, uid and SDK order id, and converts
 * between the protocol and model order types. Incoming data goes from LocalOrderInfo through
 * orderFromLocalOrderInfo into an OrderInfo, and fromProto copies an OrderInfo's non-null fields
 * onto a JPayOrder row. statusFromPayRes maps payment result codes to the int constants kept in
 * orderState. Reads and writes go through TABLE_CONTROLLER against DbSchema.getDb(). buildCache
 * rebuilds the three key fields from a '|'-joined string key.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.model.pay.OrderInfo;
import com.yy.yyplaysdk.model.pay.OrderStatusCode;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController.QueryRowsParams;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController.QueryRowsParams.QueryOrder;
import com.yy.yyplaysdk.serversdk.protocol.LocalOrderInfo;

import java.util.List;
import java.util.regex.Pattern;

public class JPayOrder extends Kvo.Binding {
	/**
	 * Values kept in orderState; the positive ones are those statusFromPayRes returns, and the
	 * negative ones cover a user cancel and the unset state.
	 */
	public static final int ORDER_STATUS_SUCCESS = 1;
	public static final int ORDER_STATUS_PENDING = 2;
	public static final int ORDER_STATUS_FAILED = 3;
	public static final int ORDER_STATUS_DONE = 4;

	public static final int ORDER_STATUS_USER_CANCEL = -1;
	public static final int ORDER_STATUS_UNINIT = -2;

	public static final String Kvo_appId = "appid";
	@KvoAnnotation(key = Kvo_appId, mode = 0x00, offset = 2)
	public String appid;
	public static final String Kvo_uid = "uid";
	@KvoAnnotation(key = Kvo_uid, mode = 0x1, offset = 2)
	public long uid;
	public static final String Kvo_sdkOrderId = "sdkOrderId";
	@KvoAnnotation(key = Kvo_sdkOrderId, mode = 0x2, offset = 2)
	public String sdkOrderId;
	public static final String Kvo_sid = "sid";
	@KvoAnnotation(key = Kvo_sid, mode = 0x3)
	public String sid;
	public static final String Kvo_serverId = "serverId";
	@KvoAnnotation(key = Kvo_serverId, mode = 0x4)
	public String serverId;
	public static final String Kvo_roleId = "roleId";
	@KvoAnnotation(key = Kvo_roleId, mode = 0x5)
	public String roleId;
	public static final String Kvo_roleName = "roleName";
	@KvoAnnotation(key = Kvo_roleName, mode = 0x6)
	public String roleName;
	public static final String Kvo_payChannelId = "payChannelId";
	@KvoAnnotation(key = Kvo_payChannelId, mode = 0x7)
	public Integer payChannelId;
	public static final String Kvo_orderState = "orderState";
	@KvoAnnotation(key = Kvo_orderState, mode = 0x8)
	public int orderState = ORDER_STATUS_UNINIT;
	public static final String Kvo_amount = "amount";
	@KvoAnnotation(key = Kvo_amount, mode = 0x9)
	public float amount;
	public static final String Kvo_prodName = "prodName";
	@KvoAnnotation(key = Kvo_prodName, mode = 0x0A)
	public String prodName;
	public static final String Kvo_prodDesc = "prodDesc";
	@KvoAnnotation(key = Kvo_prodDesc, mode = 0x0B)
	public String prodDesc;
	public static final String Kvo_extData = "extData";
	@KvoAnnotation(key = Kvo_extData, mode = 0x0C)
	public String extData;
    public static final String Kvo_channel = "channel";
	@KvoAnnotation(key = Kvo_channel, mode = 0x0D)
	public String channel;
    public static final String Kvo_userExt = "userExt";
	@KvoAnnotation(key = Kvo_userExt, mode = 0x0E)
	public String userExt;
    public static final String Kvo_payExt = "payExt";
	@KvoAnnotation(key = Kvo_payExt, mode = 0x0F)
	public String payExt;
	public static final JDbTableController<JPayOrder> TABLE_CONTROLLER = new JDbTableController<JPayOrder>(
			JPayOrder.class, 4) {
		// a single key is used as is; composite keys are joined with '|'
		@Override
		public Object key(Object... arg) {
			// Joins up to three parts with '|': key("app1", 42L, "ord9") gives "app1|42|ord9", the
			// form that newObject in buildCache splits apart again; parts past the third are
			// ignored.
			if (arg.length == 1) {
				return (Object) arg[0];
			}
			if (arg.length == 2) {
				return arg[0].toString() + "|" + arg[1].toString();
			}
			return arg[0].toString() + "|" + arg[1].toString() + "|"
					+ arg[2].toString();
		}

		@Override
		public void fromProto(JDb db, JPayOrder target, Object arg) {
			// The arg must be an OrderInfo or the cast throws ClassCastException. Only non-null
			// fields are copied, so a partial OrderInfo leaves the row's other values as they
			// were; appid, uid and sid are never set here.
			OrderInfo order = (OrderInfo) arg;
			if (order.serverId != null) {
				target.serverId = order.serverId;
			}
			if (order.roleId != null) {
				target.roleId = order.roleId;
			}
			if (order.roleName != null) {
				target.roleName = order.roleName;
			}
			if (order.payChannelId != null) {
				target.payChannelId = order.payChannelId;
			}

			if (order.sdkOrderId != null) {
				target.sdkOrderId = order.sdkOrderId;
			}
			if (order.amount !=null) {
				target.amount = order.amount.longValue();
			}

			if (order.prodName != null) {
				target.prodName = order.prodName;
			}
			if (order.serverId != null) {
				target.serverId = order.serverId;
			}

			if (order.prodDesc != null) {
				target.prodDesc = order.prodDesc;
			}
			if (order.extData != null) {
				target.extData = order.extData;
			}
            if (order.channel != null) {
                target.channel = order.channel;
            }

            if (order.userExt != null) {
                target.userExt = order.userExt;
            }
            if (order.payExt != null) {
                target.payExt = order.payExt;
            }
		}
	};

	public static CacheManager buildCache() {
		return CacheManager.create(JPayOrder.class.getName(),
				new CacheManager.CacheFactory() {

					@Override
					public Object newObject(Object key) {
						// Pattern.quote is needed because split takes a regex, and a bare "|"
						// would match the empty string between every character. The key must have
						// at least three parts and a numeric second part or this throws; an appid
						// containing '|' would shift the parts.
						String[] keyArr = ((String) key).split(Pattern
								.quote("|"));
						JPayOrder value = new JPayOrder();
						value.appid = keyArr[0];
						value.uid = Long.valueOf(keyArr[1]);
						value.sdkOrderId = keyArr[2];
						return value;
					}

					@Override
					public void refreshValues(Object value, Object key) {
					}

					@Override
					public void cacheKWB() {
					}
				});
	}

	public static void create(JDb db) {
		TABLE_CONTROLLER.create(db);
	}

	public static void save(JPayOrder table) {
		TABLE_CONTROLLER.save(DbSchema.getDb(), table);
	}

	public static void delete(String appId, long uid, String sdkOrderId) {
		delete(info(appId, uid, sdkOrderId));
	}

	public static void delete(JPayOrder table) {
		TABLE_CONTROLLER.delete(DbSchema.getDb(), table);
	}

	public static JPayOrder info(String appId, long uid, String sdkOrderId) {
		return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), appId, uid,
				sdkOrderId);
	}

	/**
	 * Unlike the other overload, this one takes the sdk order id from the OrderInfo itself and
	 * also hands the OrderInfo to queryTarget; order must not be null, since getSdkOrderId is
	 * called on it.
	 */
	public static JPayOrder info(String appId, long uid, OrderInfo order) {
		return TABLE_CONTROLLER.queryTarget(DbSchema.getDb(), order, appId, uid,
				order.getSdkOrderId());
	}

	/**
	 * Lists one user's orders for one app: uid is compared as its decimal string, and the results
	 * are in descending order with limit 30.
	 */
	public static List<JPayOrder> queryPayOrders(String appId, long uid) {
		QueryRowsParams params = new QueryRowsParams();
		params.whereColumns = new String[] { Kvo_appId, Kvo_uid };
		params.whereValues = new String[] { appId, String.valueOf(uid) };
		params.orders = new QueryOrder[] { QueryOrder.Desc };
		params.limit = 30;
		return TABLE_CONTROLLER.queryRows(DbSchema.getDb(), params);
	}

	/**
	 * Builds a new OrderInfo from the protocol object, copying only non-null fields so the rest
	 * keep OrderInfo's defaults; most go through setters, while roleName, channel, userExt and
	 * payExt are assigned directly.
	 */
	public static OrderInfo orderFromLocalOrderInfo(LocalOrderInfo proto) {
		OrderInfo order = new OrderInfo();
		if (proto. serverId!= null) {
			order.setServerId(proto. serverId);
		}
		if (proto. roleId!= null) {
			order.setRoleId(proto. roleId);
		}
		if (proto. roleName!= null) {
			order.roleName = proto. roleName;
		}
		if (proto. payChannelId!= null) {
			order.setPayChannelId(proto. payChannelId);
		}

		if (proto. sdkOrderId!= null) {
			order.setSdkOrderId(proto. sdkOrderId);
		}
		if (proto. amount!= null) {
			order.setAmount(proto. amount);
		}

		if (proto. prodName!= null) {
			order.setProdName(proto. prodName);
		}

		if (proto. prodDesc!= null) {
			order.setProdDesc(proto. prodDesc);
		}
		if (proto. extData!= null) {
			order.setExtData(proto. extData);
		}
		if (proto. channel!= null) {
			order.channel = proto. channel;
		}
		if (proto. userExt!= null) {
			order.userExt = proto. userExt;
		}
		if (proto. payExt!= null) {
			order.payExt = proto. payExt;
		}
		return order;
	}

	/**
	 * Maps result codes to order states: PAY_FAILED gives 3, PAY_PENDING 2, PAY_SUCCESS 1 and
	 * CP_CONFIRM 4. Any other code returns ORDER_STATUS_UNINIT (-2), and a null status throws
	 * NullPointerException at the switch.
	 */
	public static int statusFromPayRes(OrderStatusCode status) {
		int globalState = JPayOrder.ORDER_STATUS_UNINIT;
		switch (status) {
		case PAY_FAILED:
			globalState = ORDER_STATUS_FAILED;
			break;
		case PAY_PENDING:
			globalState = ORDER_STATUS_PENDING;
			break;
		case PAY_SUCCESS:
			globalState = ORDER_STATUS_SUCCESS;
			break;
		case CP_CONFIRM:
			globalState = ORDER_STATUS_DONE;
			break;
		}
		return globalState;
	}

	@Override
	public String toString() {
		// Every listed field is appended even when null, which then prints as "null"; orderState
		// is not included.
		StringBuilder builder = new StringBuilder(1024);

		builder.append(" (appId): ").append(appid);
		builder.append(" (uid): ").append(uid);
		builder.append(" (sid): ").append(sid);
		builder.append(" (serverId): ").append(serverId);
		builder.append(" (roleId): ").append(roleId);
		builder.append(" (roleName): ").append(roleName);
		builder.append(" (payChannelId): ").append(payChannelId);
		builder.append(" (sdkOrderId): ").append(sdkOrderId);
		builder.append(" (amount): ").append(amount);
		builder.append(" (prodName): ").append(prodName);
		builder.append(" (prodDesc): ").append(prodDesc);
		builder.append(" (extData): ").append(extData);
		builder.append(" (channel): ").append(channel);
		builder.append(" (userExt): ").append(userExt);
		builder.append(" (payExt): ").append(payExt);
		return builder.toString();
	}

}
