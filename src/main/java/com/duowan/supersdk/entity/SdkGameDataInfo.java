/*
 * Carries a snapshot of the player's role and server for one of five game events, tagged by mAct.
 * Each static factory builds a fresh instance, sets mAct and fills only the fields that event
 * uses, leaving the rest null. toString prints the action, role id, level and server id, and
 * leaves out both names and the guild.
 */
package com.duowan.supersdk.entity;

/**
 * 游戏数据信息
 */
public class SdkGameDataInfo {

    public String mRoleId;//游戏内角色的Id
    public String mLevel;//游戏内角色的等级
    public String mRoleName;//游戏内角色的名字
    public String mServerId;//区服ID
    public String mServerName;//区服名称
    /**
     * None of the factories below set this, so it stays null unless assigned directly.
     */
    public String mGuildName;//公会名称

    /**
     * Which event this snapshot describes; it is null only when the instance was built with the
     * constructor rather than a factory.
     */
    public GameDataAct mAct;

    public static enum GameDataAct {
        CREATEROLE_SCENE,//创角场景
        CREATE_ROLE,//创建角色
        ENTRY_SERVER,//进入区服
        GAMEFIRST_SCENE,//游戏主场景
        ROLE_UPDATE,//游戏内角色升级
    }

    /**
     * Only the action is set, so every role and server field stays null for this event.
     */
    public static SdkGameDataInfo gameDataInfo_Show_CreateRoleScene() {
        SdkGameDataInfo gameDataInfo = new SdkGameDataInfo();
        gameDataInfo.mAct = GameDataAct.CREATEROLE_SCENE;
        return gameDataInfo;
    }

    public static SdkGameDataInfo gameDataInfo_Show_GameFirstScene(String roleId, String roleName, String level, String serverId, String serverName) {
        SdkGameDataInfo gameDataInfo = new SdkGameDataInfo();
        gameDataInfo.mAct = GameDataAct.GAMEFIRST_SCENE;
        gameDataInfo.mRoleId = roleId;
        gameDataInfo.mRoleName = roleName;
        gameDataInfo.mLevel = level;
        gameDataInfo.mServerId = serverId;
        gameDataInfo.mServerName = serverName;
        return gameDataInfo;
    }

    /**
     * Takes no level argument, so mLevel stays null for a role-creation event, unlike the other
     * role events.
     */
    public static SdkGameDataInfo gameDataInfo_CreateRole(String roleId, String roleName, String serverId, String serverName) {
        SdkGameDataInfo gameDataInfo = new SdkGameDataInfo();
        gameDataInfo.mAct = GameDataAct.CREATE_ROLE;
        gameDataInfo.mRoleId = roleId;
        gameDataInfo.mRoleName = roleName;
        gameDataInfo.mServerId = serverId;
        gameDataInfo.mServerName = serverName;
        return gameDataInfo;
    }

    /**
     * Fills the same five fields as the game-first-scene and role-update factories and differs
     * only in the action.
     */
    public static SdkGameDataInfo gameDataInfo_EntryServer(String roleId, String roleName, String level, String serverId, String serverName) {
        SdkGameDataInfo gameDataInfo = new SdkGameDataInfo();
        gameDataInfo.mAct = GameDataAct.ENTRY_SERVER;
        gameDataInfo.mRoleId = roleId;
        gameDataInfo.mRoleName = roleName;
        gameDataInfo.mLevel = level;
        gameDataInfo.mServerId = serverId;
        gameDataInfo.mServerName = serverName;

        return gameDataInfo;
    }

    public static SdkGameDataInfo gameDataInfo_RoleUpdate(String roleId, String roleName, String level, String serverId, String serverName) {
        SdkGameDataInfo gameDataInfo = new SdkGameDataInfo();
        gameDataInfo.mAct = GameDataAct.ROLE_UPDATE;
        gameDataInfo.mRoleId = roleId;
        gameDataInfo.mRoleName = roleName;
        gameDataInfo.mLevel = level;
        gameDataInfo.mServerId = serverId;
        gameDataInfo.mServerName = serverName;

        return gameDataInfo;
    }

    @Override
    public String toString() {
        return "SdkGameDataInfo{" +
                "mAct=" + mAct +
                ", mRoleId='" + mRoleId + '\'' +
                ", mLevel='" + mLevel + '\'' +
                ", mServerId='" + mServerId + '\'' +
                '}';
    }
}
