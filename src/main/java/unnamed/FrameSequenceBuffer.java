/*
 * Orders incoming frame sources in a doubly linked list and hands them out one at a time as
 * ChunkAssembler objects bound to the sink. Nodes link toward the head by parent and toward the
 * tail by prev; bufferId is compared as the timestamp and bufferSize as the sequence number. The
 * config's bufferDepth picks the mode for both offer and take: positive sorts by timestamp and
 * releases in sequence, zero appends with a sequence check, and -1 pushes to the head.
 * lastSequence and lastTimestamp record the last frame taken and gate both admission and release.
 */
package unnamed;

/**
 * FrameSequenceBuffer（按时间戳存视频帧的缓存）
 * 帧序列缓冲器,根据时间戳存队列
 */
public class FrameSequenceBuffer{
    /**
     * 上下文；包括最大缓存深度以及数据解码配置参数等
     */
    public PlayerContext config;

    /**
     * 播放输出队列
     */
    public FrameSink sink;

    /**
     * 缓存链表深度；等于链表元素个数，节点数
     */
    public int nodeCount = 0;

    /**
     * 链表的头和尾
     */
    public BlockNode head = null;
    public BlockNode tail = null;

    /**
     * 上一次出队的包序号和时间戳
     */
    public int lastSequence = -1;
    public long lastTimestamp = -1;

    /**
     * Set once in the constructor from the first source's timestamp.
     */
    public long startTime;

    /**
     * 初始化缓存上下文和首个节点
     *
     * @param ctx 上下文
     * @param sink 在拿取最终解码数据时将数据输送给的队列
     * @param node 默认初始化时插入的帧序列节点(集合链表头部)
     */
    public FrameSequenceBuffer(PlayerContext ctx, FrameSink sink, FrameSource node) {
        this.config = ctx;
        this.sink = sink;
        this.startTime = node.getTimestamp();
        // The buffer starts with one node, so nodeCount is 1 and head and tail are the same node.
        this.tail = this.head = new BlockNode(node);
        this.nodeCount = 1;
    }

    /**
     * 向缓存中填充一块帧序列数据
     *
     * @param src FrameSource
     */
    synchronized public int offer(FrameSource src) {
        int ret = 0;

        if (null == src) {
            return -5;
        }

        // Marked as queued before the insert, so a source that is then rejected still carries the
        // mark.
        src.markQueued();

        BlockNode packet = new BlockNode(src);
        // Return codes: 0 accepted, -1 rejected by order or window, -2 duplicate sequence in a
        // same-timestamp chain, -5 null source. A bufferDepth below -1 matches no branch, returns
        // 0 and inserts nothing.
        if (this.config.bufferDepth > 0) {
            ret = this.insertOrdered(packet);
        } else if (0 == this.config.bufferDepth) {
            ret = this.appendChecked(packet);
        } else if (-1 == this.config.bufferDepth) {
            ret = this.prepend(packet);
        }

        return ret;
    }

    /**
     * 在时间戳相同的节点上按帧序号插入
     *
     * @param curNode 时间戳相同的已有节点
     * @param node 需要插入的节点
     * @return 错误码
     */
    public final int insertSorted(BlockNode curNode, BlockNode node) {
        // Frames with the same timestamp form a chain via next, sorted by sequence number (bufferSize); only
        // the chain's first node sits in the prev/parent list. That first node's ref rises by one
        // per added node. Returns -2 if the seq is already in the chain.
        BlockNode next;
        BlockNode downNode;
        BlockNode upNode;

        if (curNode.bufferSize < node.bufferSize) {
            BlockNode first = curNode;

            // Walks the chain to the last node whose sequence is below the new one; next ends as
            // the first node at or above it, or null.
            while (true) {
                next = curNode.next;

                if (null == next || next.bufferSize >= node.bufferSize) {
                    break;
                }

                curNode = next;
            }

            if (null != next && next.bufferSize == node.bufferSize) {
                return -2;
            }

            // The count is kept on the chain's first node only; inner chain nodes keep their own
            // values.
            first.refCount++;

            node.next = next;
            curNode.next = node;
        } else {
            // The new node has the smallest sequence, so it takes the old first node's place in
            // the main list: it inherits the parent and prev links and a refCount one higher, and
            // the old node stays reachable only through next.
            node.next = curNode;
            node.refCount = curNode.refCount + 1;
            downNode = curNode.parent;

            if (null != downNode) {
                downNode.prev = node;
                node.parent = downNode;
                curNode.parent = null;
            }

            upNode = curNode.prev;

            if (null != upNode) {
                upNode.parent = node;
                node.prev = upNode;
                curNode.prev = null;
            }

            // If the chain sits at the tail (same timestamp), the tail moves to the new first node
            // too.
            if (this.tail.bufferId == node.bufferId) {
                this.tail = node;
            }

            if (this.head == curNode) {
                this.head = node;
            }
        }

        return 0;
    }

    /**
     * 按照时间戳排序插入
     *
     * @param node 需要插入的节点
     * @return 错误码
     */
    public final int insertOrdered(BlockNode node) {
        int ret = 0;
        // curNode代表已存在的节点
        BlockNode curNode;

        // 链表为空，直接插入
        if (0 == this.nodeCount) {
            this.tail = node;
            this.head = node;
        } else {
            // 时间戳或序号比尾部节点大,直接加入到末尾
            if (node.bufferId > this.tail.bufferId
                || node.bufferSize > this.tail.bufferSize) {
                // A later timestamp or a higher sequence than the tail's appends, so a frame with
                // an older timestamp but larger sequence still goes to the end.
                node.parent = this.tail;
                this.tail.prev = node;
                this.tail = node;
            } else {
                // Example with lastSequence 10: a late sequence 5 is dropped here, while sequence
                // 2 with a timestamp no earlier than lastTimestamp passes as a wrap-around.
                if (!this.isInWindow(node.bufferId, node.bufferSize)
                    && this.config.bufferDepth > -1) {
                    return -1;
                }

                // Walks from the tail toward the head by parent until a node with an equal or
                // earlier timestamp is found; the new node goes right after it.
                curNode = this.tail;

                while (true) {
                    if (curNode.bufferId <= node.bufferId) {
                        // 有可能相同序号相同时间戳
                        if (curNode.bufferId == node.bufferId) {
                            // Same timestamp with a different sequence joins that node's chain
                            // when allowed; an equal sequence is rejected; with chaining off, a
                            // different sequence falls through and is linked as its own node after
                            // curNode.
                            if (this.config.allowSameTimestamp && node.bufferSize != curNode.bufferSize) {
                                ret = this.insertSorted(curNode, node);
                                if (ret != 0) {
                                    return ret;
                                }
                                return 0;
                            } else if (node.bufferSize == curNode.bufferSize) {
                                return -1;
                            }
                        }

                        node.parent = curNode;
                        node.prev = curNode.prev;

                        if (null != node.prev) {
                            node.prev.parent = node;
                        }

                        curNode.prev = node;
                        // 如果比尾部晚，更新尾部
                        if (node.bufferId > this.tail.bufferId) {
                            this.tail = node;
                        }
                        break;
                    }
                    // The head was reached without an earlier timestamp, so the new node becomes
                    // the head.
                    if (null == curNode.parent) {
                        node.prev = curNode;
                        curNode.parent = node;
                        this.head = node;
                        break;
                    }
                    curNode = curNode.parent;
                }
            }
        }

        // Counts every accepted node in the main list; frames chained by insertSorted are not counted.
        this.nodeCount++;
        return 0;
    }

    /**
     * 追加到尾部，时间戳不递增时只接受序号小幅递增的包
     *
     * @param node 包buffer节点
     * @return 错误码
     */
    public final int appendChecked(BlockNode node) {
        if (0 != this.nodeCount) {
            // Example: tail sequence 20 and a timestamp not later than the tail's; sequence 25 is
            // appended, while 20 or 30 are dropped, since the gap must be 1 to 9.
            if (node.bufferId <= this.tail.bufferId) {
                if (node.bufferSize > this.tail.bufferSize
                    && node.bufferSize - this.tail.bufferSize < 10) {
                    this.tail.prev = node;
                    node.parent = this.tail;
                    this.tail = node;
                    ++this.nodeCount;
                    return 0;
                } else {
                    // 忽略过长的序列更改
                    return -1;
                }
            } else {
                this.tail.prev = node;
                node.parent = this.tail;
                this.tail = node;
                ++this.nodeCount;
                return 0;
            }
        } else {
            this.tail = node;
            this.head = node;
            this.nodeCount = 1;
            return 0;
        }
    }

    /**
     * 出列一个播放列表对象
     *
     * @return 帧集
     */
    public final ChunkAssembler pollReadyFrame() {
        BlockNode node = this.head;

        if (null != node) {

            // Releases the head when it is the next sequence, a sequence 0, the buffer holds more
            // than bufferDepth nodes, or nothing was taken yet. Example: depth 3, lastSequence 4,
            // head sequence 6 waits until a fourth node arrives.
            if (node.bufferSize == (this.lastSequence + 1)
                || 0 == node.bufferSize
                || this.nodeCount > this.config.bufferDepth
                || 0 > this.lastSequence) {
                // The frame is built before unlinking, and frame.lastIndex, not the node's own
                // sequence, is recorded as lastSequence.
                ChunkAssembler frame = new ChunkAssembler(
                    node, this.sink, this.config.eventListener
                    .getStatus(node.buffer.getFormat()));
                this.unlinkNode(node, frame.lastIndex);
                return frame;
            }
        }

        return null;
    }

    /**
     * @param timestamp 入列时间戳
     * @param seqIndex 入列序号
     */
    public boolean isInWindow(long timestamp, int seqIndex) {
        //还没有出队过任何包时都为有效入队
        if (-1 == this.lastSequence) {
            return true;
        }

        // Example with lastSequence 10, lastTimestamp 500: sequence 12 passes at any timestamp,
        // sequence 2 passes only with timestamp 500 or later, sequence 5 fails. While lastSequence
        // is below 3, a sequence at or above it also fails with an earlier timestamp.
        if (seqIndex >= this.lastSequence) {
            if (this.lastSequence < 3 && timestamp < this.lastTimestamp) {
                return false;
            }
        } else if (seqIndex > 3 || timestamp < this.lastTimestamp) {
            return false;
        }


        return true;
    }

    /**
     * Precondition: the list is non-empty; the current head is removed whatever node is passed,
     * and node supplies only the recorded timestamp.
     */
    public final void unlinkNode(BlockNode node, int seqIndex) {
        // 移除头节点，并记录最后出队的序号和时间戳
        if (1 == this.nodeCount) {
            this.tail = null;
            this.head = null;
        } else {
            // The head's prev neighbour becomes head and its parent link is cut.
            this.head = this.head.prev;
            this.head.parent = null;
        }

        this.nodeCount--;
        this.lastSequence = seqIndex;
        this.lastTimestamp = node.bufferId;
    }

    /**
     * 从可用数据Buffer队列获取数据
     *
     * @return 帧集
     */
    synchronized public ChunkAssembler take() {
        // A positive depth releases frames only when pollReadyFrame's rules allow; any other depth
        // takes the head at once, returning null only when empty.
        if (this.config.bufferDepth > 0) {
            return this.pollReadyFrame();
        }

        return this.takeHeadFrame();
    }

    /**
     * 获取队列头结点
     *
     * @return 帧集
     */
    public final ChunkAssembler takeHeadFrame() {
        ChunkAssembler frame = null;

        if (null != this.head) {
            BlockNode node = this.head;
            // Here the node's own sequence is recorded as lastSequence.
            this.unlinkNode(node, node.bufferSize);
            frame = new ChunkAssembler(node, this.sink, this.config.eventListener
                .getStatus(node.buffer.getFormat()));
        }

        return frame;
    }

    /**
     * 向队列头部插入一个数据
     *
     * @param node 包节点
     * @return 错误码
     */
    public final int prepend(BlockNode node) {
        // tail不变
        if (null != this.head) {
            // Used for bufferDepth -1: each new node goes in front of the head, so take returns
            // the most recently offered source first while the tail stays the oldest.
            this.head.parent = node;
            node.prev = this.head;
            this.head = node;
        } else {
            this.head = node;
            this.tail = node;
        }
        this.nodeCount++;

        return 0;
    }
}
