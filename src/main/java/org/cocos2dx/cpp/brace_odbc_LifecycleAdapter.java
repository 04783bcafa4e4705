/*
 * Routes lifecycle events to brace_odbc for the androidx lifecycle library: only ON_START is
 * handled, by calling onStart, and the pass for ON_ANY observers returns at once.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class brace_odbc_LifecycleAdapter implements GeneratedAdapter {

    final brace_odbc mReceiver;

    brace_odbc_LifecycleAdapter(brace_odbc receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, approveCall lets the call through only once per event, so
            // onStart is not run twice.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
