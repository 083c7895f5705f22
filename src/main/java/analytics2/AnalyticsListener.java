/*
 * Relays measurement events to an analytics connector listener as bundles, in one of two modes
 * chosen by the type field. In mode 0, an event is passed on only if its name is in a
 * subscription's name set; it goes under the key "events" with code 2. In any other mode, every
 * event whose name is not reserved is passed on whole with code 3. The target must match the mode:
 * an EventSubscription for 0 and a PayloadParser otherwise, each holding the connector listener in
 * its adapter field.
 */
package analytics2;

import payload.PayloadParser;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import measurement.EventListener;
import measurement.EventNameMapper;

import java.util.HashSet;

import connector.EventSubscription;

public final class AnalyticsListener implements EventListener {
    /**
     * 0 selects name-only forwarding; any other value selects full-event forwarding.
     */
    public final int type;
    public final Object target;

    public AnalyticsListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onEvent(String name, String channel, Bundle extras, long timestamp) {
        Object obj  = this.target;
        switch (type) {
            case 0: {
                // Forwards subscribed event names, translated where a mapping exists.
                EventSubscription adapter = (EventSubscription) obj;
                // The channel argument, not name, is the event name that is tested, mapped and
                // sent here.
                if (((HashSet<String>) adapter.eventNames).contains(channel)) {
                    Bundle bundle = new Bundle();
                    ImmutableSet<String> set = AnalyticsEvents.reservedNames;
                    String mapped = EventNameMapper.map(channel, EventNameMapper.sourceNames, EventNameMapper.targetNames);
                    bundle.putString("events", mapped != null ? mapped : channel);
                    ((AnalyticsConnectorListener) adapter.adapter).onMessageTriggered(2, bundle);
                }
                return;
            }
            default: {
                // Forwards the whole event unless its name is reserved.
                if ((name != null) && !AnalyticsEvents.reservedNames.contains(channel)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", channel);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", extras);
                    ((AnalyticsConnectorListener) ((PayloadParser) obj).adapter).onMessageTriggered(3, bundle);
                }
                return;
            }
        }
    }
}
