package system;

import sit.v3.SchedulingEntry;

import util.nwg.NwgManager;

/**
 * Compares two schedule entries. Two entries overlap when they apply to a common serial port
 * (bit i of mSioPortFlag selects port i) and their times of day meet. Times are in 1/10 seconds
 * from 0:00; an entry whose end is before its start runs past midnight.
 */
public class ScheduleCheck
{
    protected static final int iERROR_OVERLAP = 0;    // スケジュールが重なる

    protected static final int iONE_DAY     = 24 * 60 * 60 * 10;

    protected NwgManager mNm;

    public ScheduleCheck(NwgManager nm)
    {
        mNm = nm;
    }

    /**
     * Throws ScheduleCheckException(iERROR_OVERLAP) when newEntry overlaps oldEntry. An entry is
     * not compared with itself (same non-zero entry number).
     */
    public void CheckOverlapEntry(SchedulingEntry newEntry, SchedulingEntry oldEntry)
    throws ScheduleCheckException
    {
        if((0 != newEntry.mEntryNumber) && (newEntry.mEntryNumber == oldEntry.mEntryNumber))
        {
            return;
        }
        if(0 == (newEntry.mSioPortFlag & oldEntry.mSioPortFlag))
        {
            return;
        }
        if(true == isOverlap(newEntry.mStartTime, newEntry.mEndTime, oldEntry.mStartTime, oldEntry.mEndTime))
        {
            throw new ScheduleCheckException(iERROR_OVERLAP);
        }
    }

    // 日をまたぐ時間帯は2つに分けて比べる
    protected boolean isOverlap(int start1, int end1, int start2, int end2)
    {
        if(end1 < start1)
        {
            return isOverlap(start1, iONE_DAY, start2, end2) || isOverlap(0, end1, start2, end2);
        }
        if(end2 < start2)
        {
            return isOverlap(start1, end1, start2, iONE_DAY) || isOverlap(start1, end1, 0, end2);
        }
        return (start1 <= end2) && (start2 <= end1);
    }
}
