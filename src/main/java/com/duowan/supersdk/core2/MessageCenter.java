/*
 * Routes android Message objects to observers grouped by the message's what code, keeping one
 * Observable per code. postMessage enqueues on a Handler bound to the main looper, whose
 * handleMessage calls dispatchMessage, so posted messages reach observers on the main thread;
 * calling dispatchMessage directly notifies them on the calling thread. Each observer's update
 * receives the Message itself as its argument.
 */
package com.duowan.supersdk.core2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collection;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Observer模式
 */
public class MessageCenter {

    private static MessageCenter instance = null;

    /**
     * Bound to the main looper regardless of which thread first calls getInstance.
     */
    private MainHandler handler = new MainHandler(Looper.getMainLooper());

    protected MessageCenter() {

    }

    public static MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    private HashMap<Integer, ObservableTopic> observers = new HashMap<Integer, ObservableTopic>();

    /**
     * <strong>CAUTION</strong>: The order in which notifications will be
     * delivered is undefined.
     *
     * @param what 询息类型
     * @param observer 回调函数
     */
    public void addObserver(Integer what, Observer observer) {
        ObservableTopic observable = null;
        if (observers.containsKey(what)) {
            observable = observers.get(what);
        }
        else {
            observable = new ObservableTopic();
        }
        // Observable skips an observer that is already registered and throws on null, so repeated
        // registration for one code adds it once.
        observable.addObserver(observer);
        observers.put(what, observable);
    }

    public void clearObservers() {
        Collection<ObservableTopic> observables = observers.values();
        for (ObservableTopic observable : observables) {
            observable.deleteObservers();
        }
        observers.clear();
    }

    /**
     * Distributes messages to the observers registered for its what
     *
     * @param msg
     *            the message to dispatch
     */
    public void dispatchMessage(Message msg) {
        int what = msg.what;
        Set<Integer> keys = observers.keySet();
        for (Integer key : keys) {
            // The Integer key is unboxed for the comparison; a code with no topic notifies nobody.
            if (key == what) {
                ObservableTopic observable = observers.get(what);
                observable.notifyObservers(msg);
                break;
            }
        }
    }

    /**
     * Post the message to queue
     *
     * @param msg
     *            the message to post
     */
    public void postMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public Handler getHandler() {
        return handler;
    }

    public class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageCenter.this.dispatchMessage(msg);
        }
    }

    private class ObservableTopic extends Observable {

        @Override
        public void notifyObservers() {
            // Observable delivers only after setChanged and clears the flag afterwards, so every
            // call notifies all registered observers.
            setChanged();
            super.notifyObservers();
        }

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    }
}
