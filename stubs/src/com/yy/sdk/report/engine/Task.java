// Stand-in for the YY analytics SDK's com.yy.sdk.report.engine.Task.
package com.yy.sdk.report.engine;

public abstract class Task {

    final String name;

    public Task(String name) {
        this.name = name;
    }

    public Task() {
        this("task");
    }

    public abstract void execute();
}
