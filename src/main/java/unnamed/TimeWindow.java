/*
 * Immutable holder tying a TimeWindowOwner to a start time and an end time.
 */
package unnamed;

class TimeWindow {
    final TimeWindowOwner owner;
    final long startTime;
    final long endTime;

    TimeWindow(TimeWindowOwner owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
