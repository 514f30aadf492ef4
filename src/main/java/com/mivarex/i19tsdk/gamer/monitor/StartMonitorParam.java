package com.mivarex.i19tsdk.gamer.monitor;

/**
 * Parameters of GameMonitor.startMonitor, sent to the service as JSON (the app sets none).
 */
public class StartMonitorParam {
}
