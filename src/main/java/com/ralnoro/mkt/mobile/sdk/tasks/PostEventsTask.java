/*
 * Sends a list of mobile events to the midtier services grouped by their csi value, one request
 * per group, and reports each group's outcome to a ResultHandler. Groups are posted from the
 * highest csi to the lowest, and the events in each group are first sorted by event time. A
 * service error on one group is reported and the loop moves on to the next group. Any other error
 * stops the task and shuts down the SASCollector.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.domain.EventList;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class PostEventsTask extends BaseSASCollectorTask {
	private static final String TAG = PostEventsTask.class.getSimpleName();
	private ResultHandler handler;
	private List<MobileEvent> events;
	
	public interface ResultHandler {
		public void handleSuccess(List<MobileEvent> events);
		public void handleFailure(List<MobileEvent> events, Exception e);
	}
	
	public PostEventsTask( ResultHandler handler, List<MobileEvent> events ) {
		super();
		SLog.d(TAG, "PostEventsTask created.");
		this.handler = handler;
		this.events = events;
	}
	
	public void run() {
		SLog.d(TAG, "Execute PostEventsTask.");
		try{
			
			/*
			 * bucket the events by csi
			 */
			final TreeMap<Integer, EventList> groupedEvents = new TreeMap<Integer, EventList>();
			for( MobileEvent me : events ) {
				// Events with the same csi share one EventList and keep their input order until
				// the sort below.
				EventList el = groupedEvents.get( me.getcsi() );
				if( el == null ) {
					el = new EventList();
					groupedEvents.put(me.getcsi(), el);
				}
				el.add( me );
			}
			
			/*
			 * Iterate over the event buckets and send each individually
			 */
			for( EventList el : groupedEvents.descendingMap().values() ) { // descending CSI order

				final MidtierServices services = MidtierServicesFactory.newMidtierServices();
				// Every bucket holds at least one event, because a list is created only when an
				// event is about to be added to it.
				SLog.d(PostEventsTask.class.getSimpleName(), String.format(Locale.getDefault(), "Posting %d events for CSI: %d", el.size(), el.get(0).getcsi()));
				
				// The sort is done in place, so the handler receives the same list in time order.
				// For example, buckets with csi 3 and 7 are posted as 7 then 3, each oldest first.
				Collections.sort(el, new Comparator<MobileEvent>(){
					@Override
					public int compare(MobileEvent lhs, MobileEvent rhs) {
						return lhs.getEventDateTime().compareTo(rhs.getEventDateTime());
					}});

				try {
					services.postEvents(el);
					if( this.handler != null ) {
						this.handler.handleSuccess(el);
					}
				} catch( MidtierServicesException e ) {
					SLog.e(TAG, "Error posting events: %s::%s", e.getClass().getSimpleName(), e.getLocalizedMessage());
					if( this.handler != null ) {
						this.handler.handleFailure(el, e);
					}
				}
			}
		} catch( Throwable t ) {
			SLog.e(t, TAG, "Error in background task: "+t.getLocalizedMessage());
			SASCollector.getInstance().shutdown();
		}
	}


}
