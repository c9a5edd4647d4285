/*
 * Declares one argument-free method; the caller casts the generated component to this type to call
 * it.
 */
package app.clickshare.tasks;

/**
 * The component returned by ScreenshotHiltFragment's generatedComponent() is cast to this type to
 * inject the screenshot fragment once.
 */
public interface ScreenshotInjector {
    void injectScreenshotFragment();
}
