/*
 * Builds an AWT panel that shows and changes a DMZ host setting for each port of an NWG, and keeps
 * it refreshed from a periodic timer. Button handlers check the typed host IP, time limit and
 * refresh interval, and write them into the shared DmzHostInfoAccessor. They then hand the request
 * to a worker thread, whose AuthentSequencer calls back AuthentPerformed, where the NwgManager
 * call runs and the screen is redrawn. Every redraw takes a DispCondition snapshot and passes it
 * through the same changeXxx methods, each walking one fixed cascade of cases. Timer events from
 * any timer other than the one held in the LocalContainer are ignored, so installing a new timer
 * silences the old one.
 */
package tools.dmzhost;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import system.v30.V30SystemProperty;

import tools.AuthentEvent;
import tools.AuthentSequencer;
import tools.AuthentSequencerListener;
import tools.Messenger;
import tools.NwgPanel;

import util.com.StringCanvas;
import util.com.StringEx;
import util.nwg.DmzHostInfoAccessor;
import util.nwg.DmzHostPortInfo;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public final class DmzHostMainPane extends NwgPanel implements
    IntervalTimerListener
{
    /**
     * Port chooser built from mDhia. Picking an item redraws every port-dependent row for the
     * newly current port. Refresh paths enable it after a successful exchange with the NWG and
     * disable it after a failed one.
     */
    protected DmzHostPortChoice      mUnitSelecter;
    /**
     * Editable host IP input. Its text is read only when enabling a port, and it is reloaded from
     * the port info only on refreshes that pass needUpdateText true, so periodic refreshes leave
     * typed text alone.
     */
    protected TextField              mIpAddressEditor;
    /**
     * Radio button labelled 無制限, in one CheckboxGroup with mRdoRestrictionTime2. Its state is what
     * the handlers pass to setRestrictionMode: true means no time limit, and the minutes editor is
     * then neither validated nor sent.
     */
    protected Checkbox               mRdoRestrictionTime1;
    /**
     * Second radio button of the group. When it is selected, the minutes in mRestrictionTimeEditor
     * are validated and stored as the port's restriction time.
     */
    protected Checkbox               mRdoRestrictionTime2;
    /**
     * Time-limit input in whole minutes, converted to the stored unit by decodeRestrictionTime
     * (minutes times 600).
     */
    protected TextField              mRestrictionTimeEditor;
    /**
     * Label is set by changeEnable to the action the next click performs: 無 効 while the port is
     * enabled, 有 効 otherwise.
     */
    protected Button                 mEnableButton;
    /**
     * Enabled by changeExtenstion only while the current port is enabled; a click re-sends the
     * time limit with action mode 2.
     */
    protected Button                 mExtenstionButton;
    /**
     * Shows the refresh interval in seconds, or "--" when there is no usable data.
     */
    protected StringCanvas           mIntervalTimeLabel;
    protected StringCanvas           mStateLabel;
    /**
     * Holds the error-code text wrapped in parentheses, or empty.
     */
    protected StringCanvas           mMessageLabel;
    /**
     * Read-only copy of the host IP, filled only while the port is enabled.
     */
    protected StringCanvas           mIpAddressLabel;
    /**
     * Remaining-time display. It is given data by changeRemainTime and redrawn every second by
     * OneSecTimerEvent.
     */
    protected RemainTimeLabel        mRemainTimeLabel;
    /**
     * Shows the local address kept in mLc; no branch of changeLocalIp makes it editable.
     */
    protected TextField              mLocalIpAddressEditor;
    /**
     * Refresh interval input in seconds, applied only by mIntervalTimeButton.
     */
    protected TextField              mIntervalTimeEditor;
    protected Button                 mIntervalTimeButton;
    /**
     * Shared device data for all ports. Every refresh reads it, and the handlers and worker
     * threads write into it. checkHostIpChanged and both AuthentPerformed methods lock on it while
     * reading or writing the old host IP.
     */
    protected DmzHostInfoAccessor    mDhia;
    /**
     * Holds the local host IP text, the current interval timer and the critical-section object
     * that the timer handlers synchronize on.
     */
    protected LocalContainer         mLc;
    
     // コンストラクタ
    public DmzHostMainPane( 
        NwgManager nm, Messenger message,
        DmzHostInfoAccessor dhia, LocalContainer lc )
    {
        // The fields must be set before InitComponents, because DmzHostPortChoice is built from
        // mDhia. Listeners are added only after the components exist. doComponents(false) forces
        // the data-invalid branch, so every input starts disabled and blank until a later refresh
        // marks the data valid.
        super( nm, message );
        
        mDhia = dhia;
        mLc = lc;
        
         // ローカルIPの取得
        new Thread( new Runnable() 
        {
            public void run()
            {
                // Placeholder shown until the lookup ends. The lookup runs on its own thread, so
                // the constructor does not wait on it, and changeLocalIp shows whichever of the
                // three values is current when a refresh runs.
                mLc.setLocalHostIp( "取得中" );
                try
                {
                    mLc.setLocalHostIp( InetAddress.getLocalHost().getHostAddress() );
                }
                catch( UnknownHostException e ) {
                    // Failure leaves a fixed message rather than an address, so the field is never
                    // blank for a valid, in-use port.
                    mLc.setLocalHostIp( "取得失敗" );
                }
            }
        } ).start();
        
         // 画面初期化
        InitComponents();
        
         // イベントリスナの追加
        addListeners();
        
         // 画面を配置
        doComponents( false );
    }
    
     // コンポーネントの初期化
    protected void InitComponents()
    {
        // Eight stacked rows, each a nested two-line panel: port chooser, host IP input, the two
        // time-limit radio lines, the enable and extend buttons, interval and state, message and
        // current host IP, remaining time and local IP, and interval input.
        this.setLayout( new GridLayout( 8, 1 ) );
        {
            Container ctnSelecter = new Panel( new GridLayout( 2, 1 ) );
            
            ctnSelecter.add( new StringCanvas( "対象ポート", Label.LEFT, 3 ) );
            ctnSelecter.add( mUnitSelecter = new DmzHostPortChoice( mDhia ) );
            
            this.add( ctnSelecter );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            {
                Container tempLayout = new Panel( new GridLayout( 1, 1 ) );
                tempLayout.add( new StringCanvas( "動作設定", Label.LEFT, 3 ) );
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                tempLayout.add( new Label( "DMZ HOST IPアドレス:", Label.RIGHT ) );
                tempLayout.add( mIpAddressEditor = new TextField( "" ) );
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            
            // The group makes the two checkboxes behave as radio buttons. The first starts
            // selected, so the default shown before any data arrives is no time limit.
            CheckboxGroup cbgDc = new CheckboxGroup();
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );

                 // 制限時間
                tempLayout.add( new Label( "制限時間:", Label.RIGHT ) );
                {
                    GridBagLayout gbl = new GridBagLayout();
                    GridBagConstraints gbc = new GridBagConstraints();
                    Container tempLayout2 = new Panel( gbl );
                    
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.weighty = 1;
                    gbc.weightx = 1;
                    // REMAINDER makes the lone radio button end its row, so it sits alone at the
                    // left of the cell.
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
                    gbc.insets.left = 1;
                    tempLayout2.add( mRdoRestrictionTime1 = new Checkbox( "無制限", cbgDc, true ) ); gbl.setConstraints( mRdoRestrictionTime1, gbc );
                    tempLayout.add( tempLayout2 );
                }
                
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                
                 // 制限時間
                tempLayout.add( new Label( "", Label.RIGHT ) );
                {
                    GridBagLayout gbl = new GridBagLayout();
                    GridBagConstraints gbc = new GridBagConstraints();
                    Container tempLayout2 = new Panel( gbl );
                    
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.weighty = 1;
                    gbc.weightx = 1;
                    // The second line has no caption, so its radio button lines up under 無制限 with
                    // the minutes field beside it.
                    tempLayout2.add( mRdoRestrictionTime2 = new Checkbox( "", cbgDc, false ) ); gbl.setConstraints( mRdoRestrictionTime2, gbc );
                    gbc.fill = GridBagConstraints.BOTH;
                    // Weight 3 against 1 for the radio button and label gives the minutes field
                    // most of the spare width.
                    gbc.weightx = 3;
                    tempLayout2.add( mRestrictionTimeEditor = new TextField( 5 ) ); gbl.setConstraints( mRestrictionTimeEditor, gbc );
                    // The 分 label closes the row; the constraints are changed before adding it
                    // because GridBagLayout copies them at setConstraints.
                    gbc.gridwidth = GridBagConstraints.REMAINDER;
                    gbc.weightx = 1;
                    Label lblMinute = new Label( "分" );
                    tempLayout2.add( lblMinute ); gbl.setConstraints( lblMinute, gbc );
                    tempLayout.add( tempLayout2 );
                }
                
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        {
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            Container tempLayout = new Panel( gbl );
            
            gbc.fill = GridBagConstraints.NONE;
            gbc.weighty = 1;
            gbc.weightx = 1;
            tempLayout.add( mEnableButton = new Button( "  有 効  " ) ); gbl.setConstraints( mEnableButton, gbc );
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            // REMAINDER closes the row after the second button, so both buttons share one line.
            tempLayout.add( mExtenstionButton = new Button( "  延 長  " ) ); gbl.setConstraints( mExtenstionButton, gbc );
            
            this.add( tempLayout );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            {
                Container tempLayout = new Panel( new GridLayout( 1, 1 ) );
                // Initial text is "現在の状態(更新間隔 : --)" until changeIntervalTime2 supplies a value.
                tempLayout.add( mIntervalTimeLabel = new StringCanvas( getIntervalTimeString( "--" ), Label.LEFT, 3 ) );
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                tempLayout.add( new Label( "状態:", Label.RIGHT ) );
                tempLayout.add( mStateLabel = new StringCanvas( "" ) );
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            {
                Container tempLayout = new Panel( new GridLayout( 1, 1 ) );
                // Error-code text for the current port, written by changeStatus.
                tempLayout.add( mMessageLabel = new StringCanvas( "", Label.LEFT, 0 ) );
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                tempLayout.add( new Label( "DMZ HOST IPアドレス:", Label.RIGHT ) );
                tempLayout.add( mIpAddressLabel = new StringCanvas( "" ) );
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                tempLayout.add( new Label( "残り時間（時間:分:秒）:", Label.RIGHT ) );
                tempLayout.add( mRemainTimeLabel = new RemainTimeLabel() );
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                tempLayout.add( new Label( "このPCのIPアドレス:", Label.RIGHT ) );
                tempLayout.add( mLocalIpAddressEditor = new TextField( "" ) );
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        {
            Container conDc = new Panel( new GridLayout( 2, 1 ) );
            {
                Container tempLayout = new Panel( new GridLayout( 1, 1 ) );
                tempLayout.add( new Label( "", Label.RIGHT ) );
                conDc.add( tempLayout );
            }
            {
                Container tempLayout = new Panel( new GridLayout( 1, 2 ) );
                StringBuffer sb = new StringBuffer();
                sb.append( "更新間隔" );
                sb.append( "(" );
                // The caption uses the same bounds as the interval error message, in the stored
                // tenth-second unit: 50 gives "5" and 36000 gives "3600", so the label reads
                // "更新間隔(5-3600秒):".
                sb.append( encodeIntervalTime( 50 ) );
                sb.append( "-" );
                sb.append( encodeIntervalTime( 36000 ) );
                sb.append( "秒):" );
                tempLayout.add( new Label( sb.toString(), Label.RIGHT ) );
                {
                    Container tempLayout2 = new Panel( new GridLayout( 1, 2 ) );
                    tempLayout2.add( mIntervalTimeEditor = new TextField( "" ) );
                    tempLayout2.add( mIntervalTimeButton = new Button( "設 定" ) );
                    tempLayout.add( tempLayout2 );
                }
                conDc.add( tempLayout );
            }
            
            this.add( conDc );
        }
        
        // The colour is copied into a plain Color from the system control colour.
        this.setBackground( new Color( SystemColor.control.getRGB() ) );
    }
    
     // イベントリスナの追加
    protected void addListeners()
    {
         // 対象ポートを変更
        mUnitSelecter.addItemListener(
            new ItemHandler( mNm )
            {
                public void itemStateChanged( ItemEvent ev )
                {
                    // A port switch reloads the text fields from the new port (needUpdateText
                    // true) but gives the remaining-time label no new data. The interval rows are
                    // skipped because they do not depend on the port.
                    DispCondition condition =
                        new DispCondition(
                            mDhia.isDataValid(),
                            mDhia.isProtected(),
                            mDhia.getPortInfo( true ) );
                    
                    changeHostIp( condition, true );
                    changeRestrictionTime( condition, true );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, false );
                    changeLocalIp( condition );
                }
            } );
        
         // 制限時間チェックボックス変更
        mRdoRestrictionTime1.addItemListener(
            new ItemHandler( mNm )
            {
                public void itemStateChanged( ItemEvent ev )
                {
                    // Only the time-limit row changes. With needUpdateText false,
                    // changeRestrictionTime reads the radio state rather than the port info, so
                    // picking the second button makes the minutes field editable at once.
                    DispCondition condition =
                        new DispCondition(
                            mDhia.isDataValid(),
                            mDhia.isProtected(),
                            mDhia.getPortInfo( true ) );
                    
                    changeRestrictionTime( condition, false ); 
                }
            } );
        mRdoRestrictionTime2.addItemListener(
            new ItemHandler( mNm )
            {
                public void itemStateChanged( ItemEvent ev )
                {
                    // Same refresh as the first radio button, so the field is updated whichever of
                    // the two fires.
                    DispCondition condition =
                        new DispCondition(
                            mDhia.isDataValid(),
                            mDhia.isProtected(),
                            mDhia.getPortInfo( true ) );
                    
                    changeRestrictionTime( condition, false ); 
                }
            } );
        
         // 有効/無効ボタンクリック
        mEnableButton.addActionListener(
            new ActionHandler( mNm )
            {
                public void actionPerformed( ActionEvent ev )
                {
                    // The port's current state decides the action, which matches the button label
                    // set by changeEnable.
                    DmzHostPortInfo dhpi = mDhia.getPortInfo( true );
                    
                    int mode;
                    if( dhpi.isEnable() ) {
                        // Disabling needs no input, so nothing is validated or written before the
                        // request.
                        mode = 1; // 無効化
                    }
                    else {
                        // All three inputs are read before any check. A failed check shows an
                        // error and returns without starting a worker thread.
                        String strHostIp = mIpAddressEditor.getText();
                        String strRestrictionTime = mRestrictionTimeEditor.getText();
                        boolean restrictionMode = mRdoRestrictionTime1.getState();
                        mode = 0; // 有効化
                        
                         // ホストIP
                        if( false == isHostIp( strHostIp ) ) {
                            // Bad host IP text stops the request here.
                            new Messenger(
                                DmzHostMainPane.this,
                                "DMZ HOST IPアドレスが正しくありません。",
                                "エラー",
                                1,
                                true ).setVisible( true );
                            return;
                        }
                        // isHostIp has already accepted the text, so this decode is the value
                        // stored for the request.
                        dhpi.setHostIp( decodeHostIp( strHostIp ) );
                        
                         // 制限時間
                        if( false == restrictionMode )
                        {
                            // Only a time-limited request checks and stores the minutes; with no
                            // limit, the port's stored restriction time is left as it was.
                            if( false == isRestrictionTime( strRestrictionTime ) ) {
                                StringBuffer sb = new StringBuffer();
                                sb.append( "制限時間が正しくありません（" );
                                // The bounds are shown in minutes: 6000 / 10 / 60 = 10 and 5999400
                                // / 10 / 60 = 9999, giving "制限時間が正しくありません（10 - 9999分)。".
                                sb.append( encodeRestrictionTime( 6000 ) );
                                sb.append( " - " );
                                sb.append( encodeRestrictionTime( 5999400 ) );
                                sb.append( "分)。" );
                                new Messenger(
                                    DmzHostMainPane.this,
                                    sb.toString(),
                                    "エラー",
                                    1,
                                    true ).setVisible( true );
                                return;
                            }
                            // For example "30" becomes 30 * 60 * 10 = 18000 in the stored unit.
                            dhpi.setRestrictionTime( decodeRestrictionTime( strRestrictionTime ) );
                        }
                        // The mode is recorded in both cases, so choosing no limit is itself part
                        // of the request.
                        dhpi.setRestrictionMode( restrictionMode );
                        
                         // 設定
                        mDhia.setPortInfo2( dhpi );
                    }
                    // The request runs on a worker thread. The click returns at once and the
                    // screen is redrawn from that thread's AuthentPerformed or error handling.
                    dmzhostaction( mode, dhpi );
                }
            } );
        
         // 延長ボタンクリック
        mExtenstionButton.addActionListener(
            new ActionHandler( mNm )
            {
                public void actionPerformed( ActionEvent ev )
                {
                    // Extending applies only to an enabled port; on a disabled port the click does
                    // nothing, and the host IP is never re-read here.
                    DmzHostPortInfo dhpi = mDhia.getPortInfo( true );
                    if( dhpi.isEnable() )
                    {
                        String strRestrictionTime = mRestrictionTimeEditor.getText();
                        // The same radio rule as enabling: the minutes are checked and stored only
                        // when a time limit is chosen.
                        boolean restrictionMode = mRdoRestrictionTime1.getState();
                        
                         // 制限時間
                        if( false == restrictionMode )
                        {
                            if( false == isRestrictionTime( strRestrictionTime ) ) {
                                StringBuffer sb = new StringBuffer();
                                sb.append( "制限時間が正しくありません（" );
                                sb.append( encodeRestrictionTime( 6000 ) );
                                sb.append( " - " );
                                sb.append( encodeRestrictionTime( 5999400 ) );
                                sb.append( "分)。" );
                                new Messenger(
                                    DmzHostMainPane.this,
                                    sb.toString(),
                                    "エラー",
                                    1,
                                    true ).setVisible( true );
                                return;
                            }
                            // Stored in the same tenth-second unit as on enable, e.g. "45" becomes
                            // 27000.
                            dhpi.setRestrictionTime( decodeRestrictionTime( strRestrictionTime ) );
                        }
                        dhpi.setRestrictionMode( restrictionMode );
                        
                         // 設定
                        mDhia.setPortInfo2( dhpi );
                        // Mode 2 is the extend action named in the code's own comment.
                        dmzhostaction( 2, dhpi ); // 延長
                    }
                }
            } );
        
         // 更新間隔設定ボタンクリック
        mIntervalTimeButton.addActionListener(
            new ActionHandler( mNm )
            {
                public void actionPerformed( ActionEvent ev )
                {
                    String strIntervalTime = mIntervalTimeEditor.getText();
                    // For example "60" passes the range checks as 600 and is then judged by the
                    // accessor's own limits. Non-numeric text is rejected.
                    if( false == isIntervalTime( strIntervalTime ) ) {
                        StringBuffer sb = new StringBuffer();
                        sb.append( "更新間隔が正しくありません（" );
                        sb.append( encodeIntervalTime( 50 ) );
                        sb.append( " - " );
                        sb.append( encodeIntervalTime( 36000 ) );
                        sb.append( "秒)。" );
                        new Messenger(
                            DmzHostMainPane.this,
                            sb.toString(),
                            "エラー",
                            1,
                            true ).setVisible( true );
                        return;
                    }
                    // The interval is saved in the accessor before the timer is built, so the
                    // timer reads the new value.
                    mDhia.setIntervalTime( decodeIntervalTime( strIntervalTime ) );
                    // Interval divided by 10, e.g. 600 gives 60, the same seconds value the label
                    // shows. Installing a new timer makes events from the old one fail the source
                    // checks in the timer handlers.
                    mLc.setIntervalTimer( 
                        new IntervalTimer( DmzHostMainPane.this, mDhia.getIntervalTime() / 10 ) );
                    
                     // 反映
                    DispCondition condition = 
                        new DispCondition(
                            mDhia.isDataValid(),
                            mDhia.isProtected(),
                            mDhia.getPortInfo( true ) );
                    
                    // Only the interval rows are redrawn. needUpdateText false leaves the user's
                    // typed value in the editor.
                    changeIntervalTime2( condition );
                    changeIntervalTime( condition, false );
                }
            } );
    }
    
     // 実行可能かを判定して、コンポーネントを配置
    public void doComponents( boolean selecterEnabled )
    {
        // When selecterEnabled is false, dataValid is forced false below, so every row takes its
        // disabled, blank branch whatever the accessor holds.
        mUnitSelecter.doComponents( selecterEnabled );
        
        // Unlike a port switch, this pass also loads the remaining time and redraws both interval
        // rows, so it serves as the full redraw.
        DispCondition condition = new DispCondition( 
            ( false == selecterEnabled ) ? false : mDhia.isDataValid(),
            mDhia.isProtected(),
            mDhia.getPortInfo( true ) );
        
        changeHostIp( condition, true );
        changeRestrictionTime( condition, true );
        changeEnable( condition );
        changeExtenstion( condition );
        changeStatus( condition );
        changeHostIp2( condition );
        changeRemainTime( condition, true );
        changeLocalIp( condition );
        changeIntervalTime2( condition );
        changeIntervalTime( condition, true );
    }
    
     // DMZのIP履歴と照らし合わせ
    protected void checkHostIpChanged()
    {
        // No port list means nothing to compare.
        String ids[] = mUnitSelecter.getPortIds();
        if( null == ids ) {
            return;
        }
        
        // Locked so the baseline written by AuthentPerformed is not changed while ports are
        // compared and cleared.
        synchronized( mDhia ) 
        {
            for( int i = 0;i < ids.length;i++ )
            {
                DmzHostPortInfo dhpi = mDhia.getPortInfo( ids[ i ], false );
                // Only enabled ports take part; a disabled port's baseline is null anyway.
                if( false == dhpi.isEnable() ) {
                    continue;
                }
                
                InetAddress oldHostIp = dhpi.getOldHostIp();
                // A null baseline means none was recorded (the port was disabled at the last fetch
                // or action) or a change was already reported.
                if( null == oldHostIp ) {
                    continue;
                }
                
                // InetAddress.equals compares the raw addresses, so a null or different current
                // host IP counts as a change.
                if( false == oldHostIp.equals( dhpi.getHostIp() ) )
                {
                    // Clearing the baseline makes each change reported once, until the next
                    // successful fetch or action records a new one.
                    dhpi.setOldHostIp( null );
                    
                     // 対象ポートを変更
                    mDhia.setCurrentPortId( ids[ i ] );
                    // The chooser is moved to the changed port before the redraw, so the message
                    // refers to what is shown.
                    mUnitSelecter.select( mUnitSelecter.getItem( mDhia.getCurrentPortId() ) );
                    
                    DispCondition condition =
                        new DispCondition(
                            mDhia.isDataValid(),
                            mDhia.isProtected(),
                            mDhia.getPortInfo( true ) );
                    
                    changeHostIp( condition, true );
                    changeRestrictionTime( condition, true );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, false );
                    changeLocalIp( condition );
                    
                    // Shown after the redraw, so the new host IP is already visible behind it.
                    new Messenger(
                        this,
                        "DMZ HOST IPが変更されました。",
                        "情報",
                        1,
                        false ).setVisible( true );
                }
            }
        }
    }
    
     // ホストIP編集欄の有効化/無効化
    protected void changeHostIp( DispCondition condition,
                                 boolean needUpdateText )
    {
        // Fixed cascade shared by every changeXxx method: data invalid, protected, no port info,
        // port data invalid, port not in use, port enabled, port disabled. The editor accepts
        // input only in the last two cases.
        if( false == condition.isDataValid() )
        {
            if( needUpdateText ) {
                mIpAddressEditor.setText( "" );
            }
            mIpAddressEditor.setEditable( false );
            mIpAddressEditor.setEnabled( false );
        }
        else if( true == condition.isProtected() )
        {
            if( needUpdateText ) {
                mIpAddressEditor.setText( "" );
            }
            mIpAddressEditor.setEditable( false );
            mIpAddressEditor.setEnabled( false );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                if( needUpdateText ) {
                    mIpAddressEditor.setText( "" );
                }
                mIpAddressEditor.setEditable( false );
                mIpAddressEditor.setEnabled( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                if( needUpdateText ) {
                    mIpAddressEditor.setText( "" );
                }
                mIpAddressEditor.setEditable( false );
                mIpAddressEditor.setEnabled( false );
            }
            else if( false == dhpi.isUse() )
            {
                if( needUpdateText ) {
                    mIpAddressEditor.setText( "" );
                }
                mIpAddressEditor.setEditable( false );
                mIpAddressEditor.setEnabled( false );
            }
            else if( dhpi.isEnable() )
            {
                if( needUpdateText ) {
                    // An enabled port shows its host IP so it can be seen and changed.
                    mIpAddressEditor.setText( encodeHostIp( dhpi.getHostIp() ) );
                }
                mIpAddressEditor.setEditable( true );
                mIpAddressEditor.setEnabled( true );
            }
            else
            {
                if( needUpdateText ) {
                    // A disabled port starts from an empty field, ready for a new host IP; it
                    // stays editable.
                    mIpAddressEditor.setText( "" );
                }
                mIpAddressEditor.setEditable( true );
                mIpAddressEditor.setEnabled( true );
            }
        }
    }
    
     // IP アドレスの判定
    public boolean isHostIp( String param )
    {
        // Validity is decided by the accessor, so the same rule applies wherever a host IP is
        // checked.
        return DmzHostInfoAccessor.isHostIp( param );
    }
    
     // IP アドレスのエンコード
    public String encodeHostIp( InetAddress param )
    {
        // An empty string for null, the dotted address otherwise.
        return getIpString( param );
    }
    
     // IP アドレスのデコード
    public InetAddress decodeHostIp( String param )
    {
        // InetAddress.getByName on the text; any exception yields null rather than propagating.
        InetAddress result = null;
        try
        {
            result = InetAddress.getByName( param );
        }
        catch( Exception e )
        {
            result = null;
        }
        
        return result;
    }
    
     // IP アドレスの文字列変換
    public String getIpString( InetAddress param )
    {
        String result = "";
        if( null != param ) {
            // null becomes an empty string, so labels and fields never show "null".
            result = new String( param.getHostAddress() );
        }
        return result;
    }
    
     // 制限時間の編集可否
    protected void changeRestrictionTime(
        DispCondition condition, boolean needUpdateText )
    {
        // Same cascade as changeHostIp. The two radio buttons and the minutes field are disabled
        // together whenever there is no usable port data.
        if( false == condition.isDataValid() )
        {
            if( needUpdateText ) {
                mRestrictionTimeEditor.setText( "" );
            }
            mRestrictionTimeEditor.setEditable( false );
            mRestrictionTimeEditor.setEnabled( false );
            mRdoRestrictionTime1.setEnabled( false );
            mRdoRestrictionTime2.setEnabled( false );
        }
        else if( condition.isProtected() )
        {
            if( needUpdateText ) {
                mRestrictionTimeEditor.setText( "" );
            }
            mRestrictionTimeEditor.setEditable( false );
            mRestrictionTimeEditor.setEnabled( false );
            mRdoRestrictionTime1.setEnabled( false );
            mRdoRestrictionTime2.setEnabled( false );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                if( needUpdateText ) {
                    mRestrictionTimeEditor.setText( "" );
                }
                mRestrictionTimeEditor.setEditable( false );
                mRestrictionTimeEditor.setEnabled( false );
                mRdoRestrictionTime1.setEnabled( false );
                mRdoRestrictionTime2.setEnabled( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                if( needUpdateText ) {
                    mRestrictionTimeEditor.setText( "" );
                }
                mRestrictionTimeEditor.setEditable( false );
                mRestrictionTimeEditor.setEnabled( false );
                mRdoRestrictionTime1.setEnabled( false );
                mRdoRestrictionTime2.setEnabled( false );
            }
            else
            {
                // When text is reloaded, the mode comes from the port and the radios are set to
                // match. Otherwise the current radio choice is kept, so a periodic refresh does
                // not undo a choice not yet sent.
                boolean rm;
                if( needUpdateText ) 
                {
                    rm = dhpi.getRestrictionMode();
                    if( rm ) {
                        mRdoRestrictionTime1.setState( true );
                    }
                    else {
                        mRdoRestrictionTime2.setState( true );
                    }
                }
                else {
                    rm = mRdoRestrictionTime1.getState();
                }
                
                // A port not in use still shows its stored minutes, but nothing can be changed.
                if( false == dhpi.isUse() )
                {
                    if( needUpdateText ) {
                        mRestrictionTimeEditor.setText( encodeRestrictionTime( dhpi.getRestrictionTime() ) );
                    }
                    mRestrictionTimeEditor.setEditable( false );
                    mRestrictionTimeEditor.setEnabled( false );
                    mRdoRestrictionTime1.setEnabled( false );
                    mRdoRestrictionTime2.setEnabled( false );
                }
                else if( dhpi.isEnable() )
                {
                    // Enabled and disabled ports are handled the same way: no-limit mode locks the
                    // minutes field, time-limited mode unlocks it, and the radios stay usable.
                    if( rm )
                    {
                        if( needUpdateText ) {
                            mRestrictionTimeEditor.setText( encodeRestrictionTime( dhpi.getRestrictionTime() ) );
                        }
                        mRestrictionTimeEditor.setEditable( false );
                        mRestrictionTimeEditor.setEnabled( false );
                        mRdoRestrictionTime1.setEnabled( true );
                        mRdoRestrictionTime2.setEnabled( true );
                    }
                    else
                    {
                        if( needUpdateText ) {
                            mRestrictionTimeEditor.setText( encodeRestrictionTime( dhpi.getRestrictionTime() ) );
                        }
                        mRestrictionTimeEditor.setEditable( true );
                        mRestrictionTimeEditor.setEnabled( true );
                        mRdoRestrictionTime1.setEnabled( true );
                        mRdoRestrictionTime2.setEnabled( true );
                    }
                }
                else
                {
                    if( rm )
                    {
                        if( needUpdateText ) {
                            mRestrictionTimeEditor.setText( encodeRestrictionTime( dhpi.getRestrictionTime() ) );
                        }
                        mRestrictionTimeEditor.setEditable( false );
                        mRestrictionTimeEditor.setEnabled( false );
                        mRdoRestrictionTime1.setEnabled( true );
                        mRdoRestrictionTime2.setEnabled( true );
                    }
                    else
                    {
                        if( needUpdateText ) {
                            mRestrictionTimeEditor.setText( encodeRestrictionTime( dhpi.getRestrictionTime() ) );
                        }
                        mRestrictionTimeEditor.setEditable( true );
                        mRestrictionTimeEditor.setEnabled( true );
                        mRdoRestrictionTime1.setEnabled( true );
                        mRdoRestrictionTime2.setEnabled( true );
                    }
                }
            }
        }
    }
    
     // 制限時間のエンコード
    protected String encodeRestrictionTime( int param )
    {
        // Stored unit to whole minutes with integer division, e.g. 18000 / 10 / 60 = 30, and 18599
        // also gives 30.
        return String.valueOf( ( param & ~0L ) / 10 / 60 );
    }
    
     // 制限時間のデコード
    protected int decodeRestrictionTime( String param )
    {
        // Long.parseLong throws on non-numeric text, so callers run isRestrictionTime first.
        return (int)( Long.parseLong( param ) * 60 * 10 );
    }
    
     // 制限時間の判定
    protected boolean isRestrictionTime( String param )
    {
        // Two range checks: first on the typed minutes, then on the product in the stored unit.
        // The accessor makes the final range decision.
        try
        {
            // Empty or non-numeric text throws NumberFormatException, which the catch below turns
            // into false.
            long tmp = Long.parseLong( param );
             // unsigned int の範囲内に収まるか
            if( tmp < 0 || tmp > 0xFFFFFFFFL ) {
                return false;
            }
            // For example "10" gives 6000. The first check keeps this product well inside long, so
            // it cannot overflow.
            tmp *= 60 * 10;
             // unsigned int の範囲内に収まるか
            if( tmp < 0 || tmp > 0xFFFFFFFFL ) {
                return false;
            }
            
            // The accessor sets the accepted range; the handlers' error messages quote it as 10 to
            // 9999 minutes.
            return DmzHostInfoAccessor.isRestrictionTime( (int)tmp );
        }
        catch( Exception e ) {
            return false;
        }
    }
    
     // 有効/無効ボタンの状態変更
    protected void changeEnable( DispCondition condition )
    {
        // Only a valid, in-use port gets a clickable button. Every other case shows 有 効 and
        // disables it.
        if( false == condition.isDataValid() )
        {
            mEnableButton.setLabel( "  有 効  " );
            mEnableButton.setEnabled( false );
        }
        else if( condition.isProtected() )
        {
            mEnableButton.setLabel( "  有 効  " );
            mEnableButton.setEnabled( false );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mEnableButton.setLabel( "  有 効  " );
                mEnableButton.setEnabled( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                mEnableButton.setLabel( "  有 効  " );
                mEnableButton.setEnabled( false );
            }
            else if( false == dhpi.isUse() )
            {
                mEnableButton.setLabel( "  有 効  " );
                mEnableButton.setEnabled( false );
            }
            else if( dhpi.isEnable() )
            {
                // For an enabled port the label names the disable action, matching mode 1 in the
                // click handler.
                mEnableButton.setLabel( "  無 効  " );
                mEnableButton.setEnabled( true );
            }
            else
            {
                mEnableButton.setLabel( "  有 効  " );
                mEnableButton.setEnabled( true );
            }
        }
    }
    
     // 延長ボタンの状態変更
    protected void changeExtenstion( DispCondition condition )
    {
        // Extending is offered only for a valid, in-use, enabled port.
        if( false == condition.isDataValid() )
        {
            mExtenstionButton.setEnabled( false );
        }
        else if( condition.isProtected() )
        {
            mExtenstionButton.setEnabled( false );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mExtenstionButton.setEnabled( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                mExtenstionButton.setEnabled( false );
            }
            else if( false == dhpi.isUse() )
            {
                mExtenstionButton.setEnabled( false );
            }
            else if( dhpi.isEnable() )
            {
                mExtenstionButton.setEnabled( true );
            }
            else
            {
                mExtenstionButton.setEnabled( false );
            }
        }
    }
    
     // 状態の変更
    protected void changeStatus( DispCondition condition )
    {
        // "----" marks that no state is known, and the error text is cleared with it.
        if( false == condition.isDataValid() )
        {
            mStateLabel.setText( "----" );
            mMessageLabel.setText( "" );
        }
        else if( condition.isProtected() )
        {
            mStateLabel.setText( "----" );
            mMessageLabel.setText( "" );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mStateLabel.setText( "----" );
                mMessageLabel.setText( "" );
            }
            else if( false == dhpi.isDataValid() )
            {
                mStateLabel.setText( "----" );
                mMessageLabel.setText( "" );
            }
            else if( false == dhpi.isUse() )
            {
                // A port not in use is shown as 無効 with the text for the fixed code 4.
                mStateLabel.setText( "無効" );
                mMessageLabel.setText( getErrCodeString( 
                    (short)4 ) );
            }
            else if( dhpi.isEnable() )
            {
                mStateLabel.setText( "有効" );
                mMessageLabel.setText( "" );
            }
            else
            {
                mStateLabel.setText( "無効" );
                // A disabled port shows the device's own error code for that port, in parentheses
                // when it maps to text.
                mMessageLabel.setText( getErrCodeString( dhpi.getErrCode() ) );
            }
        }
    }
    
    protected String getErrCodeString( short param )
    {
        // Default wrapping is parentheses, e.g. text "X" becomes "(X)".
        return getErrCodeString( param, "(", ")" );
    }
    
    protected String getErrCodeString( short param, 
                                       String l, String r )
    {
        String result = DmzHostInfoAccessor.getErrCodeString( param );
        // Empty text is left empty, so a code with no text never shows "()".
        if( false == result.equals( "" ) ) {
            result = l + result + r;
        }
        return result;
    }
    
     // DMZ HOST ＩＰアドレスの変更
    protected void changeHostIp2( DispCondition condition )
    {
        // The read-only host IP display is filled only for an enabled port and cleared in every
        // other case.
        if( false == condition.isDataValid() )
        {
            mIpAddressLabel.setText( "" );
        }
        else if( condition.isProtected() )
        {
            mIpAddressLabel.setText( "" );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mIpAddressLabel.setText( "" );
            }
            else if( false == dhpi.isDataValid() )
            {
                mIpAddressLabel.setText( "" );
            }
            else if( false == dhpi.isUse() )
            {
                mIpAddressLabel.setText( "" );
            }
            else if( dhpi.isEnable() )
            {
                mIpAddressLabel.setText( getIpString( dhpi.getHostIp() ) );
            }
            else
            {
                mIpAddressLabel.setText( "" );
            }
        }
    }
    
     // 残り時間の変更
    protected void changeRemainTime( DispCondition condition,
                                     boolean needUpdateData )
    {
        // Every branch ends with doComponent, so the label redraws even when only its validity
        // changed.
        if( false == condition.isDataValid() )
        {
            mRemainTimeLabel.setValid( false );
            mRemainTimeLabel.doComponent();
        }
        else if( condition.isProtected() )
        {
            mRemainTimeLabel.setValid( false );
            mRemainTimeLabel.doComponent();
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mRemainTimeLabel.setValid( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                mRemainTimeLabel.setValid( false );
            }
            else if( false == dhpi.isUse() )
            {
                mRemainTimeLabel.setValid( false );
            }
            else if( dhpi.isEnable() )
            {
                // Data is loaded only when the caller asks. A port switch passes false, so the
                // label gets new data only on a full or periodic refresh.
                if( needUpdateData ) {
                    mRemainTimeLabel.setData( dhpi.getRemainTime() );
                }
                mRemainTimeLabel.setValid( true );
            }
            else
            {
                mRemainTimeLabel.setValid( false );
            }
            mRemainTimeLabel.doComponent();
        }
    }
    
     // 残り時間のエンコード
    protected String encodeRemainTime( int param )
    {
        // Stored unit to seconds, then h:m:s, e.g. 37230 becomes 3723 seconds, which is
        // "01:02:03".
        return formatTime( param / 10, ":", ":", "" );
    }
    
     // 残り時間の文字列変換
    protected String formatTime( int time,
                                 String frontSep,
                                 String backSep,
                                 String last )
    {
         // 時間の算出
        long tmpTime = time & ~0L;
        // total is reused for each step: whole hours first, then the remainder within the hour.
        long total = tmpTime;
        
        String tmpHourStr = String.valueOf( total / 3600 );
        // Hours are padded to two digits but never cut, e.g. 360000 seconds gives "100:00:00".
        if( tmpHourStr.length() < 2 ) {
            tmpHourStr = StringEx.Right( "00" + tmpHourStr, 2 );
        }
        
         // 分の算出
        total = tmpTime % 3600;
        // Minutes from the remainder within the hour, e.g. 3723 % 3600 = 123, and 123 / 60 = 2
        // becomes "02".
        String tmpMinuteStr = StringEx.Right( "00" + String.valueOf( total / 60 ), 2 );
        
         // 秒の算出
        total = total % 60;
        // Seconds left after the minutes, e.g. 123 % 60 = 3 becomes "03".
        String tmpSecondStr = StringEx.Right( "00" + String.valueOf( total ), 2 );
        
         // 文字列の組み上げ
        StringBuffer sb = new StringBuffer();
        // last is appended after the seconds; encodeRemainTime passes an empty string.
        sb.append( tmpHourStr );
        sb.append( frontSep );
        sb.append( tmpMinuteStr );
        sb.append( backSep );
        sb.append( tmpSecondStr );
        sb.append( last );
        
        return sb.toString();
    }
    
     // このPCのIP変更
    protected void changeLocalIp( DispCondition condition )
    {
        // The local IP field is never editable. It shows the mLc value for any valid port, whether
        // in use, enabled or disabled.
        if( false == condition.isDataValid() )
        {
            mLocalIpAddressEditor.setText( "" );
            mLocalIpAddressEditor.setEditable( false );
        }
        else if( condition.isProtected() )
        {
            mLocalIpAddressEditor.setText( "" );
            mLocalIpAddressEditor.setEditable( false );
        }
        else
        {
            DmzHostPortInfo dhpi = condition.getHostPortInfo();
            if( null == dhpi )
            {
                mLocalIpAddressEditor.setText( "" );
                mLocalIpAddressEditor.setEditable( false );
            }
            else if( false == dhpi.isDataValid() )
            {
                mLocalIpAddressEditor.setText( "" );
                mLocalIpAddressEditor.setEditable( false );
            }
            else if( false == dhpi.isUse() )
            {
                mLocalIpAddressEditor.setText( mLc.getLocalHostIp() );
                mLocalIpAddressEditor.setEditable( false );
            }
            else if( dhpi.isEnable() )
            {
                mLocalIpAddressEditor.setText( mLc.getLocalHostIp() );
                mLocalIpAddressEditor.setEditable( false );
            }
            else
            {
                mLocalIpAddressEditor.setText( mLc.getLocalHostIp() );
                mLocalIpAddressEditor.setEditable( false );
            }
        }
    }
    
     // 更新間隔編集欄の有効化/無効化
    protected void changeIntervalTime( DispCondition condition,
                                       boolean needUpdateText )
    {
        // Depends only on the accessor-wide validity and protection flags, not on the current
        // port, since the interval is not per port.
        if( false == condition.isDataValid() )
        {
            if( needUpdateText ) {
                mIntervalTimeEditor.setText( "" );
            }
            mIntervalTimeEditor.setEditable( false );
            mIntervalTimeEditor.setEnabled( false );
            mIntervalTimeButton.setEnabled( false );
        }
        else if( condition.isProtected() )
        {
            if( needUpdateText ) {
                mIntervalTimeEditor.setText( "" );
            }
            mIntervalTimeEditor.setEditable( false );
            mIntervalTimeEditor.setEnabled( false );
            mIntervalTimeButton.setEnabled( false );
        }
        else
        {
            if( needUpdateText ) {
                // The saved interval is written back only when asked, e.g. 600 shows as "60".
                mIntervalTimeEditor.setText( encodeIntervalTime( mDhia.getIntervalTime() ) );
            }
            mIntervalTimeEditor.setEditable( true );
            mIntervalTimeEditor.setEnabled( true );
            mIntervalTimeButton.setEnabled( true );
        }
    }
    
     // 更新間隔のエンコード
    protected String encodeIntervalTime( int param )
    {
        // Tenth-second unit to whole seconds, e.g. 600 gives "60" and 55 gives "5".
        return String.valueOf( ( param & ~0L ) / 10 );
    }
    
     // 更新間隔のデコード
    protected int decodeIntervalTime( String param )
    {
        // Seconds to the stored unit, e.g. "60" gives 600. Callers validate first, since parseLong
        // throws on bad text.
        return (int)( Long.parseLong( param ) * 10 );
    }
    
     // 更新間隔の判定
    protected boolean isIntervalTime( String param )
    {
        // Same two-step range check as isRestrictionTime, with a factor of 10 in place of 600.
        try
        {
            long tmp = Long.parseLong( param );
             // unsigned int の範囲内に収まるか
            if( tmp < 0 || tmp > 0xFFFFFFFFL ) {
                return false;
            }
            tmp *= 10;
             // unsigned int の範囲内に収まるか
            if( tmp < 0 || tmp > 0xFFFFFFFFL ) {
                return false;
            }
            // The accessor decides the accepted range; the messages and caption quote it as 5 to
            // 3600 seconds.
            return DmzHostInfoAccessor.isIntervalTime( (int)tmp );
        }
        catch( Exception e ) {
            return false;
        }
    }
    
     // 更新間隔の表示
    protected void changeIntervalTime2( DispCondition condition )
    {
        // No data or protection shows "--" and greys the label out.
        if( false == condition.isDataValid() )
        {
            mIntervalTimeLabel.setText( getIntervalTimeString( "--" ) );
            mIntervalTimeLabel.setEnabled( false );
        }
        else if( condition.isProtected() )
        {
            mIntervalTimeLabel.setText( getIntervalTimeString( "--" ) );
            mIntervalTimeLabel.setEnabled( false );
        }
        else
        {
            // For a saved interval of 600 the label reads "現在の状態(更新間隔 : 60秒)".
            mIntervalTimeLabel.setText( 
                getIntervalTimeString(
                    String.valueOf(
                        encodeIntervalTime( mDhia.getIntervalTime() ) ),
                    "秒" ) );
            mIntervalTimeLabel.setEnabled( true );
        }
    }
    
    protected String getIntervalTimeString( String param )
    {
        return getIntervalTimeString( param, "" );
    }
    
    protected String getIntervalTimeString( String param, String last )
    {
        // Every interval label shares this prefix; only the value and unit suffix change.
        String result = "現在の状態(更新間隔 : ";
        result += param;
        result += last;
        result += ")";
        return result;
    }
 
     // 状態の取得
    public void dmzhoststate()
    {
        (new Thread(
            new cmd_dmzhoststate(
                mNm,
                mMessage,
                mDhia,
                mLc ) ) ).start();
    }
    
     // 有効/無効/延長の設定
    public void dmzhostaction( int mode, DmzHostPortInfo dhpi )
    {
        (new Thread(
            new cmd_dmzhostaction(
                mNm,
                mMessage,
                mDhia,
                mode,
                dhpi,
                mLc ) ) ).start();
    }
    
    /**
     * Called every second by the interval timer. It only redraws the remaining-time label from the
     * data it already holds.
     */
    public void OneSecTimerEvent( IntervalTimerEvent ev )
    {
        V30SystemProperty.println( 2, "OneSecTimerEvent..." );
        
        // The critical section keeps this redraw from overlapping the periodic refresh, which also
        // runs under it.
        synchronized( mLc.getCriticalSection() )
        {
            // Events from a timer that has since been replaced are dropped.
            if( false == ev.getSource().equals( mLc.getIntervalTimer() ) ) {
                return;
            }
            
             // 文字列の反映
            mRemainTimeLabel.doComponent();
        }
    }
    
    /**
     * Periodic refresh. It fetches fresh data from the NWG, checks for a changed host IP, then
     * redraws every row without overwriting user input.
     */
    public void AnySecTimerEvent( IntervalTimerEvent ev )
    {
        V30SystemProperty.println( 2, "AnySecTimerEvent..." );
        
        // The fetch runs before the lock is taken, so per-second redraws are not held up during
        // the network exchange.
        try
        {
             // バックグラウンドでの情報取得
            mNm.doDmzHostInfo( mDhia, true );
            
            synchronized( mLc.getCriticalSection() )
            {
                // A replaced timer's fetch has still updated the accessor, but the screen is left
                // to the current timer.
                if( false == ev.getSource().equals( mLc.getIntervalTimer() ) ) {
                    return;
                }
                
                 // DMZのホスト IP が変更されていないかを確認
                checkHostIpChanged();
                
                // A successful fetch re-enables the chooser, undoing any disable left by an
                // earlier failure.
                mUnitSelecter.setEnabled( true );
                
                DispCondition condition = new DispCondition( 
                    mDhia.isDataValid(),
                    mDhia.isProtected(),
                    mDhia.getPortInfo() );
                
                 // 各数値の反映
                changeHostIp( condition, false );
                // needUpdateText false keeps typed values and radio choices, while the remaining
                // time is reloaded.
                changeRestrictionTime( condition, false );
                changeEnable( condition );
                changeExtenstion( condition );
                changeStatus( condition );
                changeHostIp2( condition );
                changeRemainTime( condition, true );
                changeLocalIp( condition );
                changeIntervalTime( condition, false );
            }
        }
        catch( NwgException e )
        {
            // On a failed fetch the chooser is disabled and the rows are redrawn from whatever the
            // accessor holds, without the source check or the lock.
            mUnitSelecter.setEnabled( false );
            
            DispCondition condition = new DispCondition( 
                mDhia.isDataValid(),
                mDhia.isProtected(),
                mDhia.getPortInfo() );
            
             // 各数値の反映
            changeHostIp( condition, false );
            changeRestrictionTime( condition, false );
            changeEnable( condition );
            changeExtenstion( condition );
            changeStatus( condition );
            changeHostIp2( condition );
            changeRemainTime( condition, true );
            changeLocalIp( condition );
            changeIntervalTime( condition, false );
        }
    }
    
    /**
     * Only checks that the event comes from the current timer; nothing else is done on the last
     * tick.
     */
    public void LastTimerEvent( IntervalTimerEvent ev )
    {
        V30SystemProperty.println( 2, "LastTimerEvent..." );
        
        synchronized( mLc.getCriticalSection() )
        {
            if( false == ev.getSource().equals( mLc.getIntervalTimer() ) ) {
                return;
            }
        }
    }
    
    /**
     * Worker that fetches the DMZ state through an AuthentSequencer. The sequencer calls back
     * AuthentPerformed, where the data is read and the screen is redrawn.
     */
    class cmd_dmzhoststate implements Runnable, AuthentSequencerListener
    {
        /**
         * These fields are filled from the constructor arguments and shadow the outer panel's
         * fields of the same names.
         */
        NwgManager         mNm;
        Messenger          mMessage;
        DmzHostInfoAccessor mDhia;
        LocalContainer     mLc;
        
        public cmd_dmzhoststate(
            NwgManager nm,
            Messenger message,
            DmzHostInfoAccessor dhia,
            LocalContainer lc )
        {
            mNm = nm;
            mMessage = message;
            mDhia = dhia;
            mLc = lc;
        }
        
        public void run()
        {
            // A progress message is shown for the whole exchange and hidden on every exit path.
            mMessage.setText( "情報取得中．．．" );
            mMessage.setVisible( true );
            
            try
            {
                 //  認証も含めて実行
                new AuthentSequencer( DmzHostMainPane.this, mNm, this ).execute();
                
                // The timer is installed only after the sequence returns without an exception. A
                // failed fetch starts no periodic refresh and leaves any earlier timer in place.
                mLc.setIntervalTimer( 
                    new IntervalTimer( DmzHostMainPane.this, mDhia.getIntervalTime() / 10 ) );
                
                mMessage.setVisible( false );
            }
            catch( NwgException e )
            {
                mMessage.setVisible( false );
                // Both unsupported cases show the same message; any other NWG error is reported as
                // a communication error.
                if( NwgException.nNOT_SUPPORT_VERSION == e.getErrorNumber() )
                {
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "選択されたNWGでは、この機能は利用出来ません", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
                else if( NwgException.nNOT_SUPPORT_TARGET == e.getErrorNumber() )
                {
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "選択されたNWGでは、この機能は利用出来ません", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
                else
                {
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "NWGとの通信エラー", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
            }
            catch( Exception e ) { 
                // Any other exception is printed and only hides the progress message; no dialog is
                // shown.
                e.printStackTrace();
                mMessage.setVisible( false );
            }
        }
        
        /**
         * Acts on two command values: 0 reads the data and unlocks the screen, 1 marks it
         * protected. Any other value does nothing.
         */
        public void AuthentPerformed( AuthentEvent ev )
            throws NwgException
        {
            int nAuthentCommand = ev.getAuthentCommand();
            
            if( 0 == nAuthentCommand )
            {
                // An NwgException thrown here propagates out of the sequencer to the catch in run.
                mNm.doDmzHostInfo( mDhia, true );
                
                // Protection is cleared before the redraw, so the changeXxx methods go past the
                // protected branch.
                mDhia.setProtected( false );
                
                 // 画面の更新
                doComponents();
                
                 // 今の状態を確認領域にコピー
                synchronized( mDhia ) 
                {
                    // Records the baseline for checkHostIpChanged: the current host IP if the port
                    // is enabled, otherwise null so that port is skipped.
                    DmzHostPortInfo dhpi = mDhia.getPortInfo( false );
                    if( dhpi.isEnable() ) {
                        dhpi.setOldHostIp( dhpi.getHostIp() );
                    }
                    else {
                        dhpi.setOldHostIp( null );
                    }
                }

            }            
            else if( 1 == nAuthentCommand )
            {
                // With the protected flag set, every changeXxx method takes its protected branch
                // and disables its inputs.
                mDhia.setProtected( true );
                
                 // 画面の更新
                doComponents();
            }
        }
    }
    
    /**
     * Worker that sends an enable, disable or extend request through an AuthentSequencer. The
     * NwgManager call runs in the AuthentPerformed callback, and each error path redraws the
     * screen and reports the error.
     */
    class cmd_dmzhostaction implements Runnable, AuthentSequencerListener
    {
        NwgManager         mNm;
        Messenger          mMessage;
        DmzHostInfoAccessor mDhia;
        /**
         * Action code chosen by the handlers: 0 enable, 1 disable, 2 extend.
         */
        int                mMode;
        /**
         * Port info already filled in by the click handler with the host IP and time limit to
         * send.
         */
        DmzHostPortInfo    mDhpi;
        LocalContainer     mLc;
        
        public cmd_dmzhostaction(
            NwgManager nm,
            Messenger message,
            DmzHostInfoAccessor dhia,
            int mode,
            DmzHostPortInfo dhpi,
            LocalContainer lc )
        {
            mNm = nm;
            mMessage = message;
            mDhia = dhia;
            mMode = mode;
            mDhpi = dhpi;
            mLc = lc;
        }
        
        public void run()
        {
            // Progress message covering the whole request; every exit path hides it.
            mMessage.setText( "設定中．．．" );
            mMessage.setVisible( true );
            try
            {
                 //  認証も含めて実行
                new AuthentSequencer( DmzHostMainPane.this, mNm, this ).execute();
                
                mMessage.setVisible( false );
            }
            catch( NwgException e )
            {
                mMessage.setVisible( false );
                
                // The accessor maps the exception to a DMZ error code, with -1 when it has no
                // mapping. Mapped errors show that code's text.
                short errCode = DmzHostInfoAccessor.changeNwgErrCode( e );
                if( -1 != errCode )
                {
                    // In this branch the chooser keeps its state, unlike the branches below, which
                    // disable it.
                    DispCondition condition = new DispCondition( 
                        mDhia.isDataValid(),
                        mDhia.isProtected(),
                        mDhia.getPortInfo() );
                    
                     // 各数値の反映
                    changeHostIp( condition, false );
                    changeRestrictionTime( condition, false );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, true );
                    changeLocalIp( condition );
                    changeIntervalTime( condition, false );
                    
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this,
                        DmzHostInfoAccessor.getErrCodeString( errCode ),
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
                else if( NwgException.nNOT_SUPPORT_VERSION == e.getErrorNumber() )
                {
                    // Unsupported-version and unsupported-target errors disable the chooser and
                    // show the same message.
                    mUnitSelecter.setEnabled( false );
                    
                    DispCondition condition = new DispCondition( 
                        mDhia.isDataValid(),
                        mDhia.isProtected(),
                        mDhia.getPortInfo() );
                    
                     // 各数値の反映
                    changeHostIp( condition, false );
                    changeRestrictionTime( condition, false );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, true );
                    changeLocalIp( condition );
                    changeIntervalTime( condition, false );
                    
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "選択されたNWGでは、この機能は利用出来ません", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
                else if( NwgException.nNOT_SUPPORT_TARGET == e.getErrorNumber() )
                {
                    mUnitSelecter.setEnabled( false );
                    
                    DispCondition condition = new DispCondition( 
                        mDhia.isDataValid(),
                        mDhia.isProtected(),
                        mDhia.getPortInfo() );
                    
                     // 各数値の反映
                    changeHostIp( condition, false );
                    changeRestrictionTime( condition, false );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, true );
                    changeLocalIp( condition );
                    changeIntervalTime( condition, false );
                    
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "選択されたNWGでは、この機能は利用出来ません", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
                else
                {
                    // Any other NWG error disables the chooser and is reported as a communication
                    // error.
                    mUnitSelecter.setEnabled( false );
                    
                    DispCondition condition = new DispCondition( 
                        mDhia.isDataValid(),
                        mDhia.isProtected(),
                        mDhia.getPortInfo() );
                    
                     // 各数値の反映
                    changeHostIp( condition, false );
                    changeRestrictionTime( condition, false );
                    changeEnable( condition );
                    changeExtenstion( condition );
                    changeStatus( condition );
                    changeHostIp2( condition );
                    changeRemainTime( condition, true );
                    changeLocalIp( condition );
                    changeIntervalTime( condition, false );
                    
                    Messenger msg = new Messenger( 
                        DmzHostMainPane.this, "NWGとの通信エラー", 
                        "エラー", 
                        1, true );
                    msg.setVisible( true );
                }
            }
            catch( Exception e ) {
                // An unexpected exception is printed, the chooser is disabled and the screen is
                // redrawn, with no dialog.
                e.printStackTrace();
                
                mMessage.setVisible( false );
                
                mUnitSelecter.setEnabled( false );
                
                DispCondition condition = new DispCondition( 
                    mDhia.isDataValid(),
                    mDhia.isProtected(),
                    mDhia.getPortInfo() );
                
                 // 各数値の反映
                changeHostIp( condition, false );
                changeRestrictionTime( condition, false );
                changeEnable( condition );
                changeExtenstion( condition );
                changeStatus( condition );
                changeHostIp2( condition );
                changeRemainTime( condition, true );
                changeLocalIp( condition );
                changeIntervalTime( condition, false );
            }
        }
        
        /**
         * Same two command values as the state fetch. The action runs only on 0, and 1 locks the
         * screen without sending anything.
         */
        public void AuthentPerformed( AuthentEvent ev )
            throws NwgException
        {
            int nAuthentCommand = ev.getAuthentCommand();
            
            if( 0 == nAuthentCommand )
            {
                // Sends the request. An NwgException here skips the rest and reaches the catch in
                // run.
                mNm.dmzhost( mDhia, mMode, mDhpi );
                
                mDhia.setProtected( false );
                
                // Success re-enables the chooser; the redraw keeps user input but reloads the
                // remaining time.
                mUnitSelecter.setEnabled( true );
                
                 // 各数値の反映
                DispCondition condition = new DispCondition( 
                    mDhia.isDataValid(),
                    mDhia.isProtected(),
                    mDhia.getPortInfo() );
                
                changeHostIp( condition, false );
                changeRestrictionTime( condition, false );
                changeEnable( condition );
                changeExtenstion( condition );
                changeStatus( condition );
                changeHostIp2( condition );
                changeRemainTime( condition, true );
                changeLocalIp( condition );
                changeIntervalTime( condition, false );
                
                 // 今の状態を確認領域にコピー
                synchronized( mDhia ) 
                {
                    // The baseline is refreshed after the action, so a host IP set by this request
                    // is not later reported as a change.
                    DmzHostPortInfo dhpi = mDhia.getPortInfo( false );
                    if( dhpi.isEnable() ) {
                        dhpi.setOldHostIp( dhpi.getHostIp() );
                    }
                    else {
                        dhpi.setOldHostIp( null );
                    }
                }                

            }
            else if( 1 == nAuthentCommand )
            {
                // A protected result disables the chooser as well as every input row.
                mDhia.setProtected( true );
                
                mUnitSelecter.setEnabled( false );
                
                 // 各数値の反映
                DispCondition condition = new DispCondition( 
                    mDhia.isDataValid(),
                    mDhia.isProtected(),
                    mDhia.getPortInfo() );
                
                changeHostIp( condition, false );
                changeRestrictionTime( condition, false );
                changeEnable( condition );
                changeExtenstion( condition );
                changeStatus( condition );
                changeHostIp2( condition );
                changeRemainTime( condition, true );
                changeLocalIp( condition );
                changeIntervalTime( condition, false );
            }
        }
    }
    
    /**
     * Base for the item listeners; each anonymous subclass supplies itemStateChanged.
     */
    abstract class ItemHandler implements ItemListener
    {
        NwgManager mNm;
        
        public ItemHandler( NwgManager nm )
        {
            mNm = nm;
        }
        
        public abstract void itemStateChanged( ItemEvent ev );
    }
    
    /**
     * Base for the button listeners; each anonymous subclass supplies actionPerformed.
     */
    abstract class ActionHandler implements ActionListener
    {
        NwgManager mNm;
        
        public ActionHandler( NwgManager nm )
        {
            mNm = nm;
        }
        
        public abstract void actionPerformed( ActionEvent ev );
    }
    
     // DMZの表示条件を持ったクラス
    class DispCondition
    {
        /**
         * Snapshot taken once per redraw, so every changeXxx method in that redraw judges the same
         * state even if the accessor changes meanwhile.
         */
        private boolean          mDataValid;
        private boolean          mProtected;
        /**
         * May be null; every changeXxx method checks it before reading port fields.
         */
        private DmzHostPortInfo   mDhpi;
        
        /**
         * The values are stored as given; doComponents passes false for dataValid to force the
         * disabled layout.
         */
        public DispCondition( boolean dataValid,
                              boolean protect,
                              DmzHostPortInfo dhpi )
        {
            mDataValid = dataValid;
            mProtected = protect;
            mDhpi = dhpi;
        }
        
        public boolean isDataValid() { return mDataValid; }
        public boolean isProtected() { return mProtected; }
        public DmzHostPortInfo getHostPortInfo() { return mDhpi; }
    }
}
