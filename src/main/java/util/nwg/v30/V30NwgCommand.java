/*
 * Shared names for the command paths, account roles, field sizes, the reboot wait in milliseconds,
 * reboot codes and the number of supported ports.
 */
package util.nwg.v30;

public
interface V30NwgCommand
{
    String ADMIN = "administrator";
    String USER = "user";
    
    String CONNECT = "connect";
    String DISCONNECT = "disconnect";
    String CHANGEACCOUNT = "changeaccount";
    String GETSTATUS = "getstatus";
    String CLEARSTATUS = "clearstatus";
    String REBOOT = "reboot";
    String SEARCH = "search";
    String CONFIG = "config";
    String SETTIME = "settime";
    String RESCHEDULE = "reschedule";
    
    int NICKNAME_LENGTH = 32;
    int MACADDRESS_LENGTH = 6;
    int REBOOT_TIME = 14000;
    
    short ONLY_REBOOT = 0x1;
    short GOTO_BOOTLOADER = 0x2;
    
    int SUPPORT_PORT_COUNT = 2;
}
