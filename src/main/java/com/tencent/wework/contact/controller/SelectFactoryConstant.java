package com.tencent.wework.contact.controller;

/**
 * The picker's constants that travel as ordinals in its intent (SelectParams.toIntent).
 */
public class SelectFactoryConstant {
    private SelectFactoryConstant() {
    }

    /**
     * Where the first page's rows come from: the org tree (Normal), a list of users or of
     * departments the caller gave, or a group's members.
     */
    public enum IndexDataType {
        Normal,
        RawUsers,
        RawDepartment,
        GroupMember
    }

    /** Whether a part of the multi-select bar shows: hidden for now, shown, or never. */
    public enum MultiSelectViewState {
        Invisible,
        Visible,
        AlwaysGone
    }
}
