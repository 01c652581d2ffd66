package unnamed;

class DelayedTopicRefreshTask implements Runnable{
    final DeleteDepartmentCallback owner;

    DelayedTopicRefreshTask(DeleteDepartmentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs about 500 ms after a successful delete. Publishes with zero arguments and no
        // payload.
        AppContext.getEventCenter().post("topic_refresh_delete", 0, 0, 0, null);
        // Publish the refresh once more after a further delay
        ThreadUtil2.runOnMainThread(new TopicRefreshDeleteTask(this), 500L);
    }
}
