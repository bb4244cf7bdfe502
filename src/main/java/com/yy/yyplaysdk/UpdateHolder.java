/*
 * Creates the update DbRegistry and its DirHandle, both named .update, on class load;
 * getUpdateModule returns the registered UpdateModule.
 */
package com.yy.yyplaysdk;

public class UpdateHolder {
    public static DbRegistry updateStore;
    public static DirHandle updateLoader;

    static {
        updateStore = new DbRegistry(".update");
        updateLoader = new DirHandle(".update", updateStore);
    }

    public static UpdateModule getUpdateModule() {
        return updateStore.get(UpdateModule.class);
    }
}
