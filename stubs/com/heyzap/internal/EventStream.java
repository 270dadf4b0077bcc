/* Stand-in for the Heyzap SDK's internal EventStream: delivers every sent event to every listener on that listener's executor,
   including events sent before the listener was added. */
package com.heyzap.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class EventStream<T> {
	private final List<T> events = new ArrayList<>();
	private final List<Consumer<T>> listeners = new ArrayList<>();

	public void addListener(EventListener<T> listener, Executor executor) {
		Consumer<T> deliver = event -> executor.execute(() -> listener.onEvent(event));
		List<T> past;
		synchronized (this) {
			listeners.add(deliver);
			past = new ArrayList<>(events);
		}
		for (T event : past) {
			deliver.accept(event);
		}
	}

	public void sendEvent(T event) {
		List<Consumer<T>> current;
		synchronized (this) {
			events.add(event);
			current = new ArrayList<>(listeners);
		}
		for (Consumer<T> deliver : current) {
			deliver.accept(event);
		}
	}

	public interface EventListener<T> {
		void onEvent(T event);
	}
}
