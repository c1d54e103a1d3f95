package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks FrameSink entries by sessionId. In merge mode, type 0 entries also go to pendingList to
 * be paired with later type 1 or 2 entries.
 */
public class ConnectionRegistry {
   public PlayerContext context = null;
   public LinkedList pendingList;
   public ConcurrentHashMap connectionMap;

   public ConnectionRegistry(PlayerContext ctx) {
      this.pendingList = new LinkedList();
      this.connectionMap = new ConcurrentHashMap();
      this.context = ctx;
   }

   public int addEntry(int type, FrameSink entry) {
      return this.context.directMode ? this.addDirect(type, entry) : this.addWithMerge(type, entry);
   }

   /**
    * Returns -1 for type 0, -2 for a sessionId already present, 0 when added.
    */
   public final int addDirect(int type, FrameSink entry) {
      if (type == 0) {
         return -1;
      } else if (this.connectionMap.containsKey(entry.sessionId)) {
         return -2;
      } else {
         this.connectionMap.put(entry.sessionId, entry);
         return 0;
      }
   }

   /**
    * Always returns 0. A match fires event 5 with the merged entry. Type 0 takes over the
    * addresses into a waiting map entry. Type 1 matches by control address and type 2 by data
    * address against pending entries, copying session fields into them.
    */
   public final int addWithMerge(int type, FrameSink newEntry) {
      boolean merged = false;
      if (type == 0) {
         Enumeration elements = this.connectionMap.elements();

         while(!merged && elements.hasMoreElements()) {
            FrameSink entry = (FrameSink)elements.nextElement();
            if (entry.waitingForPeer && (entry.remoteDataAddress.equals(entry.dataAddress.getAddress()) || entry.remoteControlAddress.equals(entry.controlAddress.getAddress()))) {
               entry.controlAddress = newEntry.controlAddress;
               entry.dataAddress = newEntry.dataAddress;
               entry.waitingForPeer = false;
               newEntry = entry;
               merged = true;
               FrameSink[] tmp = new FrameSink[]{entry};
               this.context.eventListener.dispatchBatch(5, tmp);
            }
         }

         // Adds the merged map entry if one matched, else the new entry.
         this.pendingList.add(newEntry);
      } else {
         // A matched spare stays in pendingList after the merge.
         Iterator iterator = this.pendingList.iterator();

         while(iterator.hasNext()) {
            FrameSink spare = (FrameSink)iterator.next();
            if (type == 1 && newEntry.remoteControlAddress.getAddress().equals(spare.controlAddress.getAddress()) || type == 2 && newEntry.remoteDataAddress.getAddress().equals(spare.dataAddress.getAddress())) {
               spare.remoteControlAddress = newEntry.remoteControlAddress;
               spare.remoteDataAddress = newEntry.remoteDataAddress;
               spare.sessionId = newEntry.sessionId;
               spare.name = newEntry.name;
               spare.tag = newEntry.tag;
               spare.path = newEntry.path;
               spare.url = newEntry.url;
               spare.key = newEntry.key;
               spare.token = newEntry.token;
               spare.host = newEntry.host;
               spare.label = newEntry.label;
               this.connectionMap.put(spare.sessionId, spare);
               merged = true;
               FrameSink[] tmp = new FrameSink[]{spare};
               this.context.eventListener.dispatchBatch(5, tmp);
               break;
            }
         }

         if (!merged) {
            // Replaces any earlier entry with the same sessionId.
            this.connectionMap.put(newEntry.sessionId, newEntry);
         }
      }

      return 0;
   }

   public FrameSink getEntry(long sessionId) {
      // Null when no entry has this id.
      return (FrameSink)this.connectionMap.get(sessionId);
   }

   public Enumeration getEntries() {
      return this.connectionMap.elements();
   }

   public Iterator getPendingIterator() {
      // Null in direct mode, so callers must check.
      return !this.context.directMode ? this.pendingList.iterator() : null;
   }
}
