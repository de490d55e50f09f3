/*
 * Manages network gateway devices over TFTP, extending the base Nwg class with a newer command
 * protocol while handing older-generation and bootloader-mode devices to the inherited datagram
 * methods. Each operation builds a slash-separated command path from a command name, the device's
 * current id and an MD5 digest, then reads or writes that path as a TFTP file. Responses are
 * decoded little-endian into the caller's NwgInfo, which carries the state shared between calls.
 * When a transfer fails with error 3 or 7, or its data cannot be adjusted, the code calls search
 * on the same NwgInfo to refresh it and tries once more. TFTP failures are turned into
 * NwgException codes by exchangeTftpToNwgException.
 */
package util.nwg.v30;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

import system.v30.V30SystemProperty;

import tftp.TftpBCClient;
import tftp.TftpClient;
import tftp.TftpClientException;
import tftp.TftpClientRelation;

import util.com.ByteArray;
import util.com.IntegerEx;
import util.com.LEDataInputStream;
import util.com.ShortEx;
import util.com.StringEx;
import util.nwg.Nwg;
import util.nwg.NwgDatagramReadConfig;
import util.nwg.NwgDatagramReboot;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.V3NwgCommand;

public
class V30Nwg extends Nwg implements V3NwgCommand, TftpClientRelation
{
    public
      NwgInfo[] search()
    {
        // Stays null if the broadcast fails, so the inherited search below still returns its own
        // results.
        NwgInfo[] v3_search_infos = null;
        {
            // With an empty password and no digest the command is "search///", so the broadcast
            // needs no per-device credentials.
            String command = makeCommand("search", "", null);
            if ( null == command ) {
                return null;
            }
            try {
                // The broadcast client gathers one reply slot per responding device; a failure
                // here is only logged.
                TftpBCClient BC = new TftpBCClient( V30SystemProperty.getSourceIp(), "octet" );
                BC.readFile( command , 0 );
                v3_search_infos = analyzeBCSearch( BC );
            } catch ( TftpClientException e ) {
                V30SystemProperty.println(2, "V3 search error!");
            }
            
        }
        // Inherited search finds the older-generation devices; the merged array lists them first,
        // then the ones found above.
        NwgInfo[] v2_search_infos = super.search();
        int searched_values_size = 0;
        int v3_len = 0;
        int v2_len = 0;
        if ( null == v2_search_infos ) {
            v2_len = 0;
        }
        else if ( 0 != v2_search_infos.length ){
            v2_len = v2_search_infos.length;
        }
        if ( null == v3_search_infos ) {
            v3_len = 0;
        }
        else if ( 0 != v3_search_infos.length ){
            v3_len = v3_search_infos.length;
        }
        searched_values_size = v2_len + v3_len;
        // Null, not an empty array, signals that neither search found anything.
        if ( 0 == searched_values_size ) {
            return null;
        }
        NwgInfo[] searched_values = new NwgInfo[searched_values_size];
        {
            int j = 0;
            if ( null != v2_search_infos ) {
                for ( int i = 0; i < v2_search_infos.length; i++, j++ ) {
                    searched_values[j] = v2_search_infos[i];
                }
            }
            if ( null != v3_search_infos ) {
                for ( int i = 0; i < v3_search_infos.length; i++, j++ ) {
                    searched_values[j] = v3_search_infos[i];
                }
            }
        }
        return searched_values;
    }
    public
      NwgInfo search( InetAddress search_ip ) throws NwgException
    {
        String command = makeCommand("search", "", null);
        try {
            TftpClient client = new TftpClient( V30SystemProperty.getSourceIp(), search_ip, "octet" );
            byte[] response = client.readFile( command );
            NwgInfo searched_value = new NwgInfo( search_ip );
            analyzeSearch( searched_value , response );
            return searched_value;
        }
        catch( TftpClientException e ) {
            V30SystemProperty.println(2, "V3 search error!");
            // A protected device still answers, with error 7 and an error message that
            // analyzeErrorMessage parses, so the caller gets partial device info instead of an
            // exception.
            if ( 7 == e.getErrorNumber() ) { // protect
                NwgInfo searched_value = new NwgInfo( search_ip );
                analyzeErrorMessage( searched_value , e.getByteArrayErrorMessage() );
                return searched_value;
            }
            else {
                // exchangeTftpToNwgException throws on every path, so this return is never
                // reached.
                exchangeTftpToNwgException( e );
                return null;
            }
        }
    }
    public
      void search(NwgInfo nwg_info , boolean is_protect) throws NwgException
    {
        // Uses the id and digest already stored in nwg_info, so a stale NwgInfo can fail here with
        // error 3 or 7.
        String command = makeCommand(nwg_info , "search");
        try {
            TftpClient client = new TftpClient( V30SystemProperty.getSourceIp(), nwg_info.getIpAddress() , "octet" );
            byte[] response = client.readFile( command );
            analyzeSearch( nwg_info , response );
        }
        catch( TftpClientException e ) {
            V30SystemProperty.println(2, "V3 search error!");
            if ( 7 == e.getErrorNumber() ) { // protect
                analyzeErrorMessage( nwg_info , e.getByteArrayErrorMessage() );
                // Callers pass false when they only want nwg_info refreshed, as the retry loops
                // do; true turns a protected reply into an authentication failure.
                if ( true == is_protect ) {
                    throw new NwgException( this , NwgException.nFAILED_AUTHENTICATION , "" );
                }
            }
            else {
                exchangeTftpToNwgException( e );
            }
        }
    }
    public
      void getConfigData(NwgInfo nwg_info) throws NwgException
    {
        // Older-generation devices are read through the inherited datagram exchange; a null
        // payload means the read failed.
        if ( true == nwg_info.isV2() ) {
            NwgDatagramReadConfig datagram = new NwgDatagramReadConfig();
            datagram.makeRequest( (NwgInfo)nwg_info );
            getConfigData( datagram );
            byte[] raw_config_data = datagram.getData();
            if ( null == raw_config_data ) {
                throw new NwgException( this , NwgException.nFAILED_READ_CONFIGRATION , "" );
            }
            nwg_info.setSIT( raw_config_data );
        }
        else {
            // At most two attempts: a first failure refreshes nwg_info through search and retries,
            // a second failure throws. A NwgException raised inside the try is not caught by the
            // TftpClientException handler and leaves the loop at once.
            for ( int i = 0; i < 2; i++ ) {
                String command = makeCommand(nwg_info , "config");
                try {
                    TftpClient client = new TftpClient( V30SystemProperty.getSourceIp(), nwg_info.getIpAddress(), "octet" );
                    byte[] response = client.readFile( command );
                    // A null result means the payload did not pass NwgInfo's checks; that is
                    // retried, while a payload setSIT rejects fails at once.
                    byte[] adjust_response = nwg_info.adjustReadData( response , 0 , false );
                    if ( null != adjust_response ) {
                        if ( false == nwg_info.setSIT( adjust_response ) ) {
                            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                        }
                        break;
                    }
                    else {
                        if ( 1 == i ) {
                            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                        }
                        search( nwg_info , false );
                    }
                }
                catch( TftpClientException e ) {
                    // On the second attempt error 7 becomes an authentication failure and any
                    // other error is translated, which always throws.
                    if ( 1 == i ) {
                        if ( 7 == e.getErrorNumber() ) { // protect
                            throw new NwgException( this , NwgException.nFAILED_AUTHENTICATION , "" );
                        }
                        exchangeTftpToNwgException( e );
                    }
                    // On the first attempt only errors 3 and 7 lead to a refresh and retry;
                    // search(false) can itself throw for other errors.
                    if ( 3 == e.getErrorNumber() || 7 == e.getErrorNumber() ) {
                        search( nwg_info , false );
                    }
                    else {
                        exchangeTftpToNwgException( e );
                    }
                }
            }
        }
    }
    public
      void setConfigData(NwgInfo nwg_info, byte[] new_conf_data) throws NwgException
    {
        write( nwg_info , "config" , new_conf_data );
    }
    public
      void reboot(NwgInfo nwg_info) throws NwgException
    {
        // The single-argument form always asks for a plain reboot.
        reboot( nwg_info , "REBOOT" );
    }
    public
      void reboot(NwgInfo nwg_info , String restart_type) throws NwgException
    {
        // Null or unsupported restart types return silently, without waiting.
        if ( null == restart_type ) {
            return;
        }
        // A device in bootloader mode can only be rebooted, and only through the inherited
        // datagram exchange.
        if ( true == nwg_info.isBl() ) {
            if ( true != restart_type.equals("REBOOT") ) {
                return;
            }
            try {
                NwgDatagramReboot datagram = new NwgDatagramReboot();
                datagram.makeRequest( (NwgInfo)nwg_info , restart_type );
                super.reboot( (NwgDatagramReboot)datagram );
                // An unsuccessful datagram reply is logged and returns without the restart wait.
                if ( false == datagram.isSuccess() ) {
                    V30SystemProperty.println( 2 , "Reboot faild." );
                    return;
                }
            }
            catch ( NwgException e ) {
                throw e;
            }
        }
        else if ( true == nwg_info.isV2() ) {
            if ( true != restart_type.equals("GOTO_BOOTLOADER") && 
                 true != restart_type.equals("REBOOT") ) {
                return;
            }
            try {
                NwgDatagramReboot datagram = new NwgDatagramReboot();
                datagram.makeRequest( nwg_info , restart_type );
                super.reboot( datagram );
                if ( false == datagram.isSuccess() ) {
                    V30SystemProperty.println( 2 , "Reboot faild." );
                    return;
                }
            }
            catch ( NwgException e ) {
                throw e;
            }
        }
        else if ( true == nwg_info.isV3() ) {
                // The two-byte parameter holds 1 for a plain reboot or 2 for going to the
                // bootloader in its low byte, matching ONLY_REBOOT and GOTO_BOOTLOADER.
                byte[] reboot_params = new byte[2];
                if ( true == restart_type.equals("GOTO_BOOTLOADER") ) {
                    reboot_params[0] = 0x2;
                    reboot_params[1] = 0x0;
                }
                else if ( true == restart_type.equals("REBOOT") ) {
                    reboot_params[0] = 0x1;
                    reboot_params[1] = 0x0;
                }
                else {
                    return;
                }
                try {
                    write( nwg_info , "reboot" , reboot_params );
                }
                catch ( NwgException e ) {
                    throw e;
                }
        }
        else {
            // A device that is none of the three kinds is left alone.
            return;
        }
        // give the device time to restart
        try {
            // The pause matches REBOOT_TIME (14 s); an interrupt is swallowed and the method
            // simply returns early.
            Thread.sleep(14000L);
        }
        catch( InterruptedException e ) {
        }
    }
    public
      void setTime(NwgInfo nwg_info) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // The current time in SNTP format is packed into four bytes by IntegerEx; a conversion
        // failure makes the call return without writing.
        int set_time = V30NwgUtl.getSntpFormatTime();
        byte[] wbuf = new byte[4];
        try {
            IntegerEx.changeByteArray( (int)set_time , wbuf );
        }
        catch ( Exception e ) {
            return;
        }
        write( nwg_info , "settime" , wbuf );
    }
    public
      void getStatus(NwgInfo nwg_info) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // Same two-attempt pattern as getConfigData, storing the payload through setStatus instead
        // of setSIT.
        for ( int i = 0; i < 2; i++ ) {
            String command = makeCommand(nwg_info , "getstatus");
            try {
                TftpClient client = new TftpClient( V30SystemProperty.getSourceIp(), nwg_info.getIpAddress(), "octet" );
                byte[] response = client.readFile( command );
                byte[] adjust_response = nwg_info.adjustReadData( response , 0 , false );
                if ( null != adjust_response ) {
                    if ( false == nwg_info.setStatus( adjust_response ) ) {
                        throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                    }
                    break;
                }
                else {
                    if ( 1 == i ) {
                        throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                    }
                    search( nwg_info , false );
                }
            }
            catch( TftpClientException e ) {
                if ( 1 == i ) {
                    if ( 7 == e.getErrorNumber() ) { // protect
                        throw new NwgException( this , NwgException.nFAILED_AUTHENTICATION , "" );
                    }
                    exchangeTftpToNwgException( e );
                }
                if ( 3 == e.getErrorNumber() || 7 == e.getErrorNumber() ) {
                    search( nwg_info , false );
                }
                else {
                    exchangeTftpToNwgException( e );
                }
            }
        }
    }
    public
      void clearStatus(NwgInfo nwg_info, String counter_name) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // Counter codes go in the low byte: 1 and 2 for the single serial counters, 4 for the
        // filter counter; 3 and 7 equal the bitwise OR of the smaller codes. Unknown names return
        // without writing.
        byte[] clear_status_params = new byte[2];
        if ( null == counter_name ) {
            return;
        }
        if ( true == counter_name.equals("SERIAL1_BYTE_COUNTER") ) {
            clear_status_params[0] = 0x1;
            clear_status_params[1] = 0x0;
        }
        else if ( true == counter_name.equals("SERIAL2_BYTE_COUNTER") ) {
            clear_status_params[0] = 0x2;
            clear_status_params[1] = 0x0;
        }
        else if ( true == counter_name.equals("SERIAL_BYTE_COUNTER") ) {
            clear_status_params[0] = 0x3;
            clear_status_params[1] = 0x0;
        }
        else if ( true == counter_name.equals("FILTER_COUNTER") ) {
            clear_status_params[0] = 0x4;
            clear_status_params[1] = 0x0;
        }
        else if ( true == counter_name.equals("ALL_COUNTER") ) {
            clear_status_params[0] = 0x7;
            clear_status_params[1] = 0x0;
        }
        else {
            return;
        }
        write( nwg_info , "clearstatus" , clear_status_params );
    }
    public
      void reScheduling(NwgInfo nwg_info, int port) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // Only ports 0 and 1 are accepted, and each is sent as a 1-based code, so port 0 becomes
        // {1, 0}.
        if ( 0 > port || 2 <= port ) {
            return;
        }
        byte[] options = new byte[2];
        if ( 0 == port ) {
            options[0] = 0x1;
            options[1] = 0x0;
        }
        else if ( 1 == port ) {
            options[0] = 0x2;
            options[1] = 0x0;
        }
        else {
            return;
        }
        write( nwg_info , "reschedule" , options );
    }
    public
      void connect(NwgInfo nwg_info, int port_index) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // Same port range and 1-based encoding as reScheduling.
        if ( 0 > port_index || 2 <= port_index ) {
            return;
        }
        byte[] options = new byte[2];
        if ( 0 == port_index ) {
            options[0] = 0x1;
            options[1] = 0x0;
        }
        else if ( 1 == port_index ) {
            options[0] = 0x2;
            options[1] = 0x0;
        }
        else {
            return;
        }
        write( nwg_info , "connect" , options );
    }
    public
      void disconnect(NwgInfo nwg_info, int port_index) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        // Same port range and 1-based encoding as connect.
        if ( 0 > port_index || 2 <= port_index ) {
            return;
        }
        byte[] options = new byte[2];
        if ( 0 == port_index ) {
            options[0] = 0x1;
            options[1] = 0x0;
        }
        else if ( 1 == port_index ) {
            options[0] = 0x2;
            options[1] = 0x0;
        }
        else {
            return;
        }
        write( nwg_info , "disconnect" , options );
    }
    public
      void changeAccount(NwgInfo nwg_info, int port_index, int account) throws NwgException
    {
        if ( true == nwg_info.isV2() ) {
            return;
        }
        if ( 0 > port_index || 2 <= port_index ) {
            return;
        }
        if ( 0 > account || 4 <= account ) {
            return;
        }
        // Port and account share one code, port * 4 + account; for example port 1, account 2 gives
        // 6, sent little-endian as {6, 0}. Valid codes run from 0 to 7.
        short changeaccount_code = 
            (short)((port_index * 4) + account);
        byte[] options = new byte[2];
        options[0] = (byte)((changeaccount_code >> 0) & 0xFF);
        options[1] = (byte)((changeaccount_code >> 8) & 0xFF);
        write( nwg_info , "changeaccount" , options );
    }
    protected
      void write(NwgInfo nwg_info, String write_target, byte[] write_data) throws NwgException
    {
        // Command and payload both depend on the state held in nwg_info, so both are rebuilt after
        // the refresh below.
        String command = makeCommand( nwg_info , write_target );
        byte[] adjust_write_data = adjustWriteData( nwg_info , write_data );
        try {
            TftpClient client = new TftpClient( V30SystemProperty.getSourceIp(), nwg_info.getIpAddress(), "octet" );
            client.writeFile( command , adjust_write_data );
        }
        catch( TftpClientException e ) {
            V30SystemProperty.println(2, "TFTP write access faild.");
            // Errors other than 3 and 7 are translated, which throws, and no retry is made.
            if ( 3 != e.getErrorNumber() && 7 != e.getErrorNumber() ) {
                exchangeTftpToNwgException( e );
            }
            else {
                // Refreshes the id, digest and other state in nwg_info, then writes a second and
                // final time.
                search( nwg_info , false ); 
                String command2 = makeCommand( nwg_info , write_target );
                byte[] adjust_write_data2 = adjustWriteData( nwg_info , write_data );
                try {
                    TftpClient client2 = new TftpClient( V30SystemProperty.getSourceIp(), nwg_info.getIpAddress(), "octet" );
                    client2.writeFile( command2 , adjust_write_data2 );
                }
                catch( TftpClientException e2 ) {
                    if ( 7 == e2.getErrorNumber() ) { // protect
                        throw new NwgException( this , NwgException.nFAILED_AUTHENTICATION , "" );
                    }
                    exchangeTftpToNwgException( e2 );
                }
            }
        }
    }
    /**
     * Builds "name/pw/digest/" with the digest as lowercase hex; without a digest the result is
     * "name/pw//", and a null pw gives null.
     */
    protected
      String makeCommand(String com_name , String pw , byte[] md5_sum )
    {
        if ( null == pw ) {
            return null;
        }
        String command = new String( com_name );
        {
            command = new StringBuffer( command ).append("/").toString();
            command = new StringBuffer( command ).append(pw).toString();
            command = new StringBuffer( command ).append("/").toString();
        }
        if ( null != md5_sum ) {
            for ( int i = 0; i < md5_sum.length; i++ ) {
                // A negative byte sign-extends, so -128 gives "ffffff80" and the substring keeps
                // "80"; 0x0A gives "a" and is padded to "0a".
                String md5_hughis = Integer.toHexString( md5_sum[i] );
                if ( 1 == md5_hughis.length() ) {
                    md5_hughis = new StringBuffer( "0" ).append(md5_hughis).toString();
                }
                md5_hughis = md5_hughis.substring(md5_hughis.length()-2);
                command = new StringBuffer( command ).append(md5_hughis).toString();
            }
        }
        command = new StringBuffer( command ).append("/").toString();
        return command;
    }
    protected
      String makeCommand(NwgInfo nwg_info, String com_name)
    {
        return makeCommand( com_name , nwg_info.getCurrentId() , nwg_info.getMD5(com_name) );
    }
    private
      byte[] adjustWriteData(NwgInfo nwg_info, byte[] before_data)
    {
        return nwg_info.adjustWriteData(before_data);
    }
    protected
      NwgInfo[] analyzeBCSearch(TftpBCClient bc)
    {
        // Replies that fail to parse are dropped without any report, so the result can be shorter
        // than the number of devices that answered.
        Vector v = new Vector();
        int bc_size = bc.getSize();
        for ( int i = 0; i < bc_size; i++ ) {
            if ( true == bc.isOk(i) ) {
                NwgInfo nwg_info = new NwgInfo( bc.getIpAddress(i) );
                byte[] response = bc.getData(i);
                try {
                    analyzeSearch( nwg_info , response );
                    v.addElement( (Object)nwg_info );
                }
                catch (NwgException e) {
                }
            }
            else if ( 7 == bc.getErrorNumber(i) ) {
                NwgInfo nwg_info = new NwgInfo( bc.getIpAddress(i) );
                byte[] response = bc.getErrorMessage(i);
                try {
                    analyzeErrorMessage( nwg_info , response );
                    v.addElement((Object)nwg_info);
                }
                catch (NwgException e) {
                }
            }
        }
        int vec_size = v.size();
        if ( 0 != vec_size ) {
            NwgInfo[] nwg_infos = new NwgInfo[vec_size];
            for ( int i = 0; i < nwg_infos.length; i++ ) {
                nwg_infos[i] = (NwgInfo)(v.elementAt(i));
            }
            return nwg_infos;
        }
        // Null, not an empty array, when no reply could be used.
        return null;
    }
    protected
      void analyzeSearch(NwgInfo nwg_info, byte[] response) throws NwgException
    {
        // The first 8 bytes hold, little-endian, the key code (short), the OEM code (short) and
        // the firmware version (int).
        ByteArrayInputStream bais = new ByteArrayInputStream( response );
        LEDataInputStream lds = new LEDataInputStream( bais );
        try {
            nwg_info.setKeyCode( lds.readShortLE() , false );
            nwg_info.setOemCode( lds.readShortLE() );
            nwg_info.setFwVersion( lds.readIntLE() );
        }
        catch ( Exception e ) {
            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
        }
        // At least one byte must follow that 8-byte header.
        if ( response.length <= 8 ) {
            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
        }
        byte[] status_info = nwg_info.adjustReadData( response , 8 , true );
        if ( null == status_info ) {
            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
        }
        status_info = ByteArray.subByteArray( status_info , 8 );
        {
            bais = new ByteArrayInputStream( status_info );
            lds = new LEDataInputStream( bais );
            try {
                // The first int of the status block is read and discarded.
                lds.readIntLE();
                nwg_info.setSubnetMask( lds.readIntLE() );
                byte[] raw_nicknames = new byte[32];
                lds.read(raw_nicknames);
                // The nickname is a 32-byte field decoded as Shift_JIS and then trimmed by
                // StringEx.CStringTrim.
                nwg_info.setNickName( StringEx.CStringTrim( new String(raw_nicknames,"SJIS") ) );
                byte[] raw_macaddress = new byte[6];
                lds.read(raw_macaddress);
                nwg_info.setMacAddress( raw_macaddress );
                lds.readShortLE();
                nwg_info.setBlVersion( lds.readIntLE() );
                int rom_size = ((int)(lds.readShortLE())) & 0xFFFF;
                nwg_info.setRomSize( (short)rom_size );
                nwg_info.setRunningMode( lds.readShortLE() );
                short sit_chk_sum = (short)((int)(lds.readShortLE()) & 0xFFFF);
                short fw_chk_sum = (short)((int)(lds.readShortLE()) & 0xFFFF);
                nwg_info.setSitCheckSum( sit_chk_sum );
                nwg_info.setFwCheckSum( fw_chk_sum );
                // Both checksums must equal -3912 or the reply is rejected; the catch below
                // rethrows these rejections with the same code.
                if ( -3912 != nwg_info.getSitCheckSum() ) {
                    throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                }
                if ( -3912 != nwg_info.getFwCheckSum() ) {
                    throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
                }
                nwg_info.setProtectInformation(false);
            }
            catch ( Exception e ) {
                throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
            }
        }
    }
    private
      void analyzeErrorMessage(NwgInfo nwg_info, byte[] response) throws NwgException
    {
        // The payload is text: 4 characters of OEM code, a separator, 8 characters of firmware
        // version, a separator and 4 characters of key code, each converted by
        // V30NwgUtl.AsciitoByteArray and parsed big-endian.
        ByteArrayInputStream bais = new ByteArrayInputStream( response );
        LEDataInputStream lds = new LEDataInputStream( bais );
        try {
            byte[] cache = new byte[4];
            lds.read(cache);
            nwg_info.setOemCode( ShortEx.parseShort( V30NwgUtl.AsciitoByteArray(cache) , "BIG" ) );
            lds.read(); // skip separator
            cache = new byte[8];
            lds.read(cache);
            nwg_info.setFwVersion( IntegerEx.parseInt( V30NwgUtl.AsciitoByteArray(cache) , "BIG" ) );
            lds.read(); // skip separator
            cache = new byte[4];
            lds.read(cache);
            nwg_info.setKeyCode( ShortEx.parseShort( V30NwgUtl.AsciitoByteArray(cache) , "BIG" ) , true );
            // Marks nwg_info as protected, the opposite of analyzeSearch.
            nwg_info.setProtectInformation(true);
        }
        catch ( Exception e ) {
            throw new NwgException( this , NwgException.nRECEIVED_UNJUST_VALUE , "" );
        }
    }
    protected
      void exchangeTftpToNwgException(TftpClientException e) throws NwgException
    {
        // Never returns normally: every case throws, and unmatched numbers or messages fall
        // through to the unknown-error exception at the end.
        switch ( e.getErrorNumber() ) {
            case 0:
                // Only the third slash-separated field of the message is compared; a message
                // without exactly three fields throws an unknown error from analizeErrorMessage.
                String error_msg = analizeErrorMessage( e.getErrorMessage() );
                if ( true == error_msg.equals( "already setting time information" ) ) {
                    throw new NwgException( this , NwgException.nALREADY_SET_TIME_BY_NTP, "" );
                }
                break;
            case -1:
                throw new NwgException( this , NwgException.nNO_RESPONSE_NWG , "" );
            case 2:
                throw new NwgException( this , NwgException.nTFTP_ACCESS_VIOLATION , "" );
            case -3:
                if ( true == e.getErrorMessage().equals("Strange error for Socket.") ) {
                    throw new NwgException( this , NwgException.nTFTP_STRANGE_ERROR_SOCKET , "" );
                }
                break;
        }
        throw new NwgException( this , NwgException.nUNKOWN_ERROR, "" );
    }
    protected
      String analizeErrorMessage(String error_msg) throws NwgException
    {
        // StringTokenizer skips empty fields, so "a//b" counts two tokens and is rejected, while
        // "x/y/ text " yields "text".
        StringTokenizer st = new StringTokenizer( error_msg , "/" );
        if ( 3 != st.countTokens() ) {
            throw new NwgException( this , NwgException.nUNKOWN_ERROR, "" );
        }
        else {
            st.nextToken();
            st.nextToken();
            String answerd_msg = st.nextToken().trim();
            return answerd_msg;
        }
    }
}
