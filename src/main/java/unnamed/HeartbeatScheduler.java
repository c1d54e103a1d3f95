package unnamed;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 心跳
 *  1.计算心跳间隔，更新间隔值
 */
public class HeartbeatScheduler{

  public DatagramSocket socket = null;
  public MulticastSocket multicastSocket = null;
  public PlayerContext owner = null;
  public InetAddress address = null;
  public long lastUpdateTime = System.currentTimeMillis(); // last time the interval was updated
  public int interval = -1; // current interval
  public int baseInterval = 200;
  public int recentCount = 1; // peers heard from since the last update
  public boolean paused = false;
  public Hashtable peerTable = null;
  public Hashtable sessionTable = null;
  public boolean firstRun = true; // first run of the heartbeat timer
  public long lastSeen = -1;

  public HeartbeatScheduler(PlayerContext p, DatagramSocket s) {
    socket = s;
    owner = p;
  }

  /**
   * The interval is recalculated only while announceState is 0.
   */
  public void updateIfNeeded() {
    if (owner.announceState == 0) {
      recalculateInterval();
    }
  }

  /**
   * Updates the current interval.
   */
  public void recalculateInterval() {
    long now = System.currentTimeMillis();

    if (owner.bandwidth == 0
         || firstRun // we're just starting, so this is an exception
         || owner.peerList.connectionMap.size() <= 4)
    { // four or fewer peers known
      // off lies in -500..499, so the first interval is 2500..3499 ms and later ones are
      // 5000..5999 ms.
      int off = (owner.random.nextInt(1000) - 500); // include some variance ( +/- 500 )
      if ( firstRun)
      {
          interval =  off + 3000;
          firstRun = false;
      }
      else
      {
          interval =  off + 5000 + 500;
      }
    }
    else
    { // more than four peers: the interval scales with n / ( K * l ), K being 0.05

      int maxVariance = 10000; //give a bit more jitter.
      // milliseconds lies in -5000..4999, so fmsec ranges from 0.5 to 1.4999.
      int milliseconds = (owner.random.nextInt(maxVariance) - (maxVariance/2));
      double fmsec = ((double)milliseconds + maxVariance) / maxVariance;

      recentCount = 1;
      Enumeration pList = owner.peerList.getEntries(); // iterate over the peer list
      while (pList.hasMoreElements())
      {
        FrameSink ps = (FrameSink)(pList.nextElement());
        // recentCount is reset to 1 before the loop on every call.
        if (ps.lastHeardTime > lastUpdateTime)
        {
          recentCount++; // we got an announcement from this peer recently
        }
      }

      // An announceLimit of -1 falls back to 5% of bandwidth, e.g. bandwidth 1000 gives maxN 50.
      double maxN = (owner.announceLimit > -1)
                   ? owner.announceLimit :
                   owner.bandwidth * 0.05; // K * l

      if ( (recentCount * 2) > owner.peerList.connectionMap.size())
      {
        if ( owner.lastReceiveTime > lastUpdateTime)
        {
          // With baseInterval 200, recentCount 10 and maxN 50 this gives 200*10/12.5 = 160, then
          // scaled by fmsec.
          interval = (int) Math.round((double) baseInterval * recentCount / (maxN * 0.25) * fmsec);
        }
        else
        {
          interval = (int) Math.round((double) baseInterval * owner.peerList.connectionMap.size() / (maxN * 0.75) * fmsec);
        }
      }
      else
      {
        interval = (int) Math.round((double) baseInterval * owner.peerList.connectionMap.size() / maxN * fmsec);
      }
    }

    if (interval < 1000)
    {
        // sub-second intervals are replaced by 1000..1999 ms
        interval = 1000 + owner.random.nextInt(1000);
    }

    // On the next call a peer counts as recent only if heard after this call started.
    lastUpdateTime = now;

  }

  public void reset() {
    throw null;
  }
}
