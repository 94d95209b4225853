// Working replacement of the maker's library: counts of distinct integers.
package net.brirodor.util.stats;

/**
 * Counts how often each distinct integer is added.
 */
public final class IntegerStats extends ObjectStats<Integer>
{
}
