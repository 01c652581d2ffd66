package unnamed;

/**
 * The approval group an entry opens; type 0 is the corp's approvals.
 */
public class ApprovalEntryInfo {
    public int type = 0;
}
