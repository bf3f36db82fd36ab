package unnamed;

/**
 * The type of LifecycleReportFragment's dispatcher field, which nothing calls.
 */
interface LifecycleCallbackHolder {
}
