/*
 * Registers an object whose methods carry LocalProtoAnnotation, posts a proto built for group 9
 * and index 3, and checks that only the matching handler runs, on the looper CallbackRegistry
 * keeps for the annotation's level 2 and not the main looper. Unregistering is then checked by
 * posting again and queueing a marker runnable on that same level-2 queue; the test relies on that
 * queue running in order, so once the marker has run any delivery posted before it would have run
 * too.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProtoEventBusTest {

    /** A service module as AppModule, LoginManager and PayController are: annotated handlers. */
    public static class Module {
        /**
         * Released by the matching handler so the test thread can wait for a delivery that happens
         * on another thread.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        /**
         * The fields are volatile because the handler writes them on the level-2 looper thread
         * while the test thread reads them.
         */
        volatile LocalProto got;
        volatile Looper looper;
        volatile LocalProto wrong;

        @LocalProtoAnnotation(group = 9, index = 3, level = 2)
        public void onNineThree(LocalProto proto) {
            got = proto;
            looper = Looper.myLooper();
            latch.countDown();
        }

        /**
         * Same group, neighbouring index and no level: it must stay silent, which proves dispatch
         * matches the index as well as the group.
         */
        @LocalProtoAnnotation(group = 9, index = 4)
        public void onNineFour(LocalProto proto) {
            wrong = proto;
        }
    }

    @Test
    public void aProtoReachesTheHandlerForItsGroupAndIndexOnTheQueueTheAnnotationNames() throws Exception {
        Module module = new Module();
        ProtoEventBus.registerListener(module);

        LocalProto proto = ProtoUtil2.buildProtoWithSession(9, 3, 0L, "busapp", new LocalProtoBody.Builder().build());
        ProtoEventBus.postProto(proto);

        assertTrue("handler not reached", module.latch.await(10, TimeUnit.SECONDS));
        assertSame(proto, module.got);
        assertSame(CallbackRegistry.getInstance().getLooper(2), module.looper);
        assertNotSame(Looper.getMainLooper(), module.looper);
        assertNull(module.wrong);

        ProtoEventBus.unregisterListener(module);
        // Cleared so that any second delivery would show up as a non-null value.
        module.got = null;
        ProtoEventBus.postProto(ProtoUtil2.buildProtoWithSession(9, 3, 0L, "busapp", new LocalProtoBody.Builder().build()));
        final CountDownLatch drained = new CountDownLatch(1);
        CallbackRegistry.getInstance().post(2, new Runnable() {
            @Override
            public void run() {
                drained.countDown();
            }
        });
        // The marker posted after the proto has run, so the proto's turn on the queue is over when
        // got is checked.
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        assertNull("an unregistered module still hears", module.got);
    }
}
