/*
 * Posts the topic_refresh_delete event with zero arguments and null data; DelayedTopicRefreshTask
 * schedules this as its second post.
 */
package unnamed;

class TopicRefreshDeleteTask implements Runnable{
    final DelayedTopicRefreshTask owner;

    TopicRefreshDeleteTask(DelayedTopicRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppContext.getEventCenter().post("topic_refresh_delete", 0, 0, 0, null);
    }
}
