// Working replacement of the maker's library: named time ranges.
package net.brirodor.util;

/**
 * Named time ranges.
 */
public enum TimeNamedRange
{
    /** All of time. */
    ALWAYS
}
