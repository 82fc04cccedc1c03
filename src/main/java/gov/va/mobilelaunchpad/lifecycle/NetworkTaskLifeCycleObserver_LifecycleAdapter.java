/*
 * Routes lifecycle events to the observer: ON_START calls onMoveToForeground, ON_STOP calls
 * onMoveToBackground, and every other event is ignored.
 */
package gov.va.mobilelaunchpad.lifecycle;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class NetworkTaskLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final NetworkTaskLifeCycleObserver mReceiver;

  NetworkTaskLifeCycleObserver_LifecycleAdapter(NetworkTaskLifeCycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The observer has no handler for every event, so the catch-all pass does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always happens; with a logger, it happens only when the logger
      // approves it.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        mReceiver.onMoveToBackground();
      }
      return;
    }
  }
}
