package system;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The browser sessions of the settings server, by thread number (tn). A session is taken by
 * allocate when a browser comes without a known tn, and holds its Operation from the first
 * Register on. At most getAccessLimitCount() sessions exist at a time. A session idle for longer
 * than getExpireTime() ms (counted from its last request or reply) is stopped and removed; this is
 * checked whenever a session is looked up or taken.
 */
public class ObjectManager extends SystemProperty
{
    // 1セッション分の情報
    protected static class Session
    {
        protected Operation mOp;            // null: 最初のページを作成中
        protected int       mTsn;
        protected long      mLastAccess;
    }

    protected Hashtable mSession;           // Integer(tn) -> Session
    protected int       mNextTn;

    public ObjectManager()
    {
        mSession = new Hashtable();
        mNextTn  = 1;
    }

    /**
     * Called by the Operation after each page, before its reply is released.
     */
    public synchronized void Register(int tn, int tsn, Operation op)
    {
        Session session = (Session)mSession.get(Integer.valueOf(tn));
        if(null == session)
        {
            session = new Session();
            mSession.put(Integer.valueOf(tn), session);
        }
        session.mOp         = op;
        session.mTsn        = tsn;
        session.mLastAccess = System.currentTimeMillis();
    }

    /**
     * The Operation of a live session, or null if the tn is unknown, expired or its Operation has
     * ended.
     */
    public synchronized Operation lookup(int tn)
    {
        removeExpired();
        Session session = (Session)mSession.get(Integer.valueOf(tn));
        if((null == session) || (null == session.mOp))
        {
            return null;
        }
        if(false == session.mOp.isAlive())
        {
            mSession.remove(Integer.valueOf(tn));
            return null;
        }
        session.mLastAccess = System.currentTimeMillis();
        return session.mOp;
    }

    /**
     * Takes a new thread number, or returns -1 when getAccessLimitCount() sessions exist.
     */
    public synchronized int allocate()
    {
        removeExpired();
        if(getAccessLimitCount() <= mSession.size())
        {
            return -1;
        }
        while((0 >= mNextTn) || mSession.containsKey(Integer.valueOf(mNextTn)))
        {
            mNextTn = (0 >= mNextTn) ? 1 : mNextTn + 1;
        }
        Session session = new Session();
        session.mLastAccess = System.currentTimeMillis();
        mSession.put(Integer.valueOf(mNextTn), session);
        return mNextTn++;
    }

    // 全セッションの停止
    public synchronized void dispose()
    {
        Enumeration sessions = mSession.elements();
        while(sessions.hasMoreElements())
        {
            Session session = (Session)sessions.nextElement();
            if(null != session.mOp)
            {
                session.mOp.Stop();
            }
        }
        mSession.clear();
    }

    // 期限切れのセッションを停止して削除する (処理中のものは除く)
    protected void removeExpired()
    {
        long   now    = System.currentTimeMillis();
        Vector keys   = new Vector();
        Enumeration e = mSession.keys();
        while(e.hasMoreElements())
        {
            keys.addElement(e.nextElement());
        }
        for(int i = 0; i < keys.size(); i++)
        {
            Object  key     = keys.elementAt(i);
            Session session = (Session)mSession.get(key);
            if(now - session.mLastAccess <= getExpireTime())
            {
                continue;
            }
            if(null != session.mOp)
            {
                if(session.mOp.isAlive() && session.mOp.isInProcess())
                {
                    continue;
                }
                session.mOp.Stop();
            }
            mSession.remove(key);
        }
    }
}
