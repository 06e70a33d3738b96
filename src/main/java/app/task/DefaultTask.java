package app.task;

/**
 * The app's privacy controller handed to the ad SDK at init: the SDK's default rules.
 */
public final class DefaultTask {
}
