/*
 * Runs work on the submitting thread rather than on a pool. The scheduler's direct methods run an
 * action in place. Each worker queues tasks ordered by time and then by submission number, and the
 * thread that finds no drain in progress empties the queue in a loop until no submissions remain
 * unaccounted for. DelayedRunnable waits for its due time before running, ScheduledTask supplies
 * the ordering, and RemoveTask lets a queued entry be dropped. Disposing a worker ends its drain
 * loop, clears the queue and makes later submissions return without queuing anything.
 */
package scheduling;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends nc.c_2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new TrampolineScheduler();
    }

    /**
     * Wraps a task so that when it runs it waits until execTime, in milliseconds, and skips the
     * task if its worker is disposed.
     */
    public static final class DelayedRunnable implements Runnable {
        public final Runnable task;
        public final TrampolineWorker worker;
        public final long execTime;

        public DelayedRunnable(Runnable runnable, TrampolineWorker trampolineWorker, long j2) {
            this.task = runnable;
            this.worker = trampolineWorker;
            this.execTime = j2;
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (!this.worker.disposed) {
                TrampolineWorker trampolineWorker = this.worker;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                trampolineWorker.getClass();
                long a2 = nc.c_2.b_2.a(timeUnit);
                long j2 = this.execTime;
                // Sleeps only for the remaining gap: with execTime 1500 and the current time 1200
                // it sleeps 300 ms, and a time already past runs at once.
                if (j2 > a2) {
                    try {
                        Thread.sleep(j2 - a2);
                    } catch (InterruptedException e2) {
                        Thread.currentThread().interrupt();
                        zc.a_2.b(e2);
                        return;
                    }
                }
                // Checked a second time because the worker may be disposed while the thread
                // sleeps.
                if (!this.worker.disposed) {
                    this.task.run();
                }
            }
        }
    }

    /**
     * A queue entry. disposed is set by RemoveTask and makes the drain loop skip the entry, even
     * if the entry was already polled.
     */
    public static final class ScheduledTask implements Comparable<ScheduledTask> {
        public volatile boolean disposed;
        public final Runnable task;
        public final long execTime;
        public final int sequence;

        public ScheduledTask(Runnable runnable, Long l2, int i2) {
            this.task = runnable;
            this.execTime = l2;
            this.sequence = i2;
        }

        @Override // java.lang.Comparable
        public final int compareTo(ScheduledTask scheduledTask) {
            int i2;
            ScheduledTask scheduledTask2 = scheduledTask;
            long j2 = scheduledTask2.execTime;
            long j3 = this.execTime;
            int i3 = 0;
            if (j3 < j2) {
                i2 = -1;
            } else {
                i2 = j3 > j2 ? 1 : 0;
            }
            if (i2 != 0) {
                return i2;
            }
            // same time: earlier submissions run first
            int i4 = this.sequence;
            int i5 = scheduledTask2.sequence;
            if (i4 < i5) {
                i3 = -1;
            } else if (i4 > i5) {
                i3 = 1;
            }
            return i3;
        }
    }

    public static final class TrampolineWorker extends nc.c_2.b_2 {
        public volatile boolean disposed;
        /**
         * Priority order comes from ScheduledTask.compareTo, so poll returns the earliest-due,
         * earliest-submitted entry.
         */
        public final PriorityBlockingQueue<ScheduledTask> queue = new PriorityBlockingQueue<>();
        /**
         * Counts submissions that the draining thread has not yet accounted for; a nonzero value
         * means a drain is in progress.
         */
        public final AtomicInteger wip = new AtomicInteger();
        /**
         * Hands out increasing sequence numbers so that entries with equal times keep their
         * submission order.
         */
        public final AtomicInteger counter = new AtomicInteger();

        /**
         * Returned to callers that queue an entry while another thread drains. Running it marks
         * the entry disposed and removes it from the queue.
         */
        public final class RemoveTask implements Runnable {
            public final ScheduledTask task;

            public RemoveTask(ScheduledTask scheduledTask) {
                this.task = scheduledTask;
            }

            @Override // java.lang.Runnable
            public final void run() {
                this.task.disposed = true;
                TrampolineWorker.this.queue.remove(this.task);
            }
        }

        @Override
        public final void b() {
            this.disposed = true;
        }

        @Override // nc.c_2.b_2
        public final pc.b_2 d(Runnable runnable, TimeUnit timeUnit) {
            long a2 = nc.c_2.b_2.a(TimeUnit.MILLISECONDS);
            long millis = timeUnit.toMillis(0L) + a2;
            return enqueue(new DelayedRunnable(runnable, this, millis), millis);
        }

        @Override // nc.c_2.b_2
        public final void e(Runnable runnable) {
            enqueue(runnable, nc.c_2.b_2.a(TimeUnit.MILLISECONDS));
        }

        public final pc.b_2 enqueue(Runnable runnable, long j2) {
            boolean z2 = this.disposed;
            rc.c_2 c2Var = rc.c_2.INSTANCE;
            if (z2) {
                // A disposed worker queues nothing and returns the shared INSTANCE.
                return c2Var;
            }
            ScheduledTask scheduledTask = new ScheduledTask(runnable, Long.valueOf(j2), this.counter.incrementAndGet());
            this.queue.add(scheduledTask);
            // A nonzero previous count means another thread is already draining, so this caller
            // only receives a handle that can cancel its entry. For example, thread A drains with
            // wip at 1, thread B submits, wip becomes 2, and B returns here.
            if (this.wip.getAndIncrement() != 0) {
                return new pc.c_2(new RemoveTask(scheduledTask));
            }
            // the first caller drains the queue on its own thread
            int i2 = 1;
            while (!this.disposed) {
                ScheduledTask poll = this.queue.poll();
                if (poll == null) {
                    // Subtracts the submissions already seen. If wip went from 1 to 3 meanwhile,
                    // this leaves 2 and the loop keeps polling; the next empty poll subtracts 2,
                    // reaches 0 and returns.
                    i2 = this.wip.addAndGet(-i2);
                    if (i2 == 0) {
                        return c2Var;
                    }
                } else if (!poll.disposed) {
                    poll.task.run();
                }
            }
            // Reached only after disposal, and entries still queued are dropped without running.
            this.queue.clear();
            return c2Var;
        }
    }

    @Override // nc.c_2
    public final pc.b_2 b(vc.d.b_2 b_2Var) {
        // Runs the action synchronously on the caller's thread.
        b_2Var.run();
        return rc.c_2.INSTANCE;
    }

    @Override // nc.c_2
    public final pc.b_2 c(vc.d.b_2 b_2Var, TimeUnit timeUnit) {
        try {
            timeUnit.sleep(0);
            b_2Var.run();
        } catch (InterruptedException e2) {
            Thread.currentThread().interrupt();
            zc.a_2.b(e2);
        }
        return rc.c_2.INSTANCE;
    }

    @Override // nc.c_2
    public final nc.c_2.b_2 a() {
        // Each call creates a fresh worker with its own queue and counters.
        return new TrampolineWorker();
    }
}
