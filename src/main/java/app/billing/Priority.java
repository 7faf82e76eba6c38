/*
 * Three priority levels, of which EventWrapper uses only DEFAULT.
 */
package app.billing;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority() {
    }
}
