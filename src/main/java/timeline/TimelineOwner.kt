/*
 * PeriodQueue.resolveId reads the uid of the period that this method returns.
 */
package timeline

interface TimelineOwner {
    // Fills period with the one the owner plays now.
    fun currentPeriod(period: TimelinePeriod): TimelinePeriod
}
