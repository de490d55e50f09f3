package system;

/**
 * Marks the classes whose entries ScheduleCheck compares (P0000V30).
 */
public interface ScheduleCheckRelation
{
}
