package com.tencent.weworklocal.foundation.logic;

/**
 * One state of the organisation sync, as the department service reports it to its observers:
 * state 1 = started, 5 = loading (now of total units done), 3 = finished. unit_id names the unit
 * being loaded (0 for the whole organisation).
 */
public class SyncDepartmentState {
    public final int state;
    public final int now;
    public final int total;
    public final long unit_id;

    public SyncDepartmentState(int state, int now, int total, long unitId) {
        this.state = state;
        this.now = now;
        this.total = total;
        this.unit_id = unitId;
    }

    @Override
    public String toString() {
        return "SyncDepartmentState{state=" + state + ", now=" + now + ", total=" + total
                + ", unit_id=" + unit_id + "}";
    }
}
