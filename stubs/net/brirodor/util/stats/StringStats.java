// Working replacement of the maker's library: counts of distinct strings.
package net.brirodor.util.stats;

/**
 * Counts how often each distinct string is added.
 */
public final class StringStats extends ObjectStats<String>
{
}
