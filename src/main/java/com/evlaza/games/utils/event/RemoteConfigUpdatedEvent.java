package com.evlaza.games.utils.event;

/** Posted (sticky) once the remote config is fetched and activated. */
public class RemoteConfigUpdatedEvent {
}
