/*
 * Turns each chain of widgets in a container into solver rows along one axis. applyChains picks
 * the chain count, the ChainHead array and the anchor offset from the container for the given
 * orientation, calls a() on each head, and hands each head that passes the widgets filter to
 * applyChain. applyChain first walks the chain from its first widget by following mutual
 * end-to-begin links. It then adds rows for the chain's end, for a wrap-content container and for
 * weighted match-constraint widgets. Last, it adds the packed, spread or spread-inside
 * distribution picked by the head widget's style.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChainConstraints {
    /**
     * Offset 0 serves orientation 0 and offset 2 the other axis; applyChain reads each widget's
     * begin anchor at P[offset] and its end anchor at P[offset + 1].
     */
    public static void applyChains(ConstraintWidgetContainer container, LinearSystem system, ArrayList widgets, int orientation) {
        int chainCount;
        ChainHead[] chainHeads;
        int offset;
        if (orientation == 0) {
            chainCount = container.N0;
            chainHeads = container.Q0;
            offset = 0;
        } else {
            chainCount = container.O0;
            chainHeads = container.P0;
            offset = 2;
        }

        for (int index = 0; index < chainCount; ++index) {
            ChainHead chainHead = chainHeads[index];
            // a() runs on every head, including heads the filter below then skips.
            chainHead.a();
            // A null list applies every chain; otherwise a chain is applied only when its field a,
            // which applyChain reads as the first widget, is in the list.
            if (widgets == null || widgets.contains(chainHead.a)) {
                applyChain(container, system, orientation, offset, chainHead);
            }
        }

    }

    /**
     * Emits all rows for one chain into system, reading the first and last widgets, the first and
     * last visible widgets, the style-carrying head widget and the total weight k from chainHead.
     */
    public static void applyChain(ConstraintWidgetContainer container, LinearSystem system, int orientation, int offset, ChainHead chainHead) {
        ConstraintWidget first = chainHead.a;
        ConstraintWidget last = chainHead.c;
        ConstraintWidget firstVisible = chainHead.b_3;
        ConstraintWidget lastVisible = chainHead.d;
        ConstraintWidget head = chainHead.e;
        float totalWeight = chainHead.k;
        // When the container wraps content on this axis, extra rows tie each chain widget's begin
        // to the container's begin and the container's end to the last widget's end.
        boolean isWrapContent = container.S[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

        // chain style: 0 = spread, 1 = spread inside, 2 = packed
        boolean isChainSpread;
        boolean isChainSpreadInside;
        boolean isChainPacked;
        // A style value other than 0, 1 or 2 leaves all three flags false; then of the
        // distribution steps below only the bias step can run, and only when a single widget is
        // visible.
        if (orientation == 0) {
            int style = head.r0;
            isChainSpread = style == 0;
            isChainSpreadInside = style == 1;
            isChainPacked = style == 2;
        } else {
            int style = head.s0;
            isChainSpread = style == 0;
            isChainSpreadInside = style == 1;
            isChainPacked = style == 2;
        }

        ConstraintWidget current = first;
        boolean done = false;
        // One pass per widget: margin starts at begin.e() and adds the target anchor's e() for
        // every widget except first.
        while (!done) {
            ConstraintWidget next = null;
            ConstraintAnchor begin = current.P[offset];
            // Strength is 1 in a packed chain and 4 otherwise; in a packed chain, widgets past
            // both first and firstVisible are raised to 8.
            int strength = isChainPacked ? 1 : 4;
            int margin = begin.e();
            // Counts as match-constraint only when the behaviour is MATCH_CONSTRAINT and
            // r[orientation] is 0; in a non-packed chain such a widget gets strength 5 in the
            // system.e call below instead of strength.
            boolean isMatchConstraint = current.S[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && current.r[orientation] == 0;
            if (begin.f != null && current != first) {
                margin += begin.f.e();
            }

            if (isChainPacked && current != first && current != firstVisible) {
                strength = 8;
            }

            if (begin.f != null) {
                // The first visible widget's system.h row uses strength 6 and every other linked
                // widget's row uses 8.
                if (current == firstVisible) {
                    system.h(begin.i, begin.f.i, margin, 6);
                } else {
                    system.h(begin.i, begin.f.i, margin, 8);
                }

                system.e(begin.i, begin.f.i, margin, isMatchConstraint && !isChainPacked ? 5 : strength);
            }

            if (isWrapContent) {
                // visibility 8 means the widget is gone
                if (current.Q() != 8 && current.S[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    system.h(current.P[offset + 1].i, current.P[offset].i, 0, 5);
                }

                // Runs for every chain widget, gone or not, relating its begin to the container's
                // begin at the same offset with strength 8.
                system.h(current.P[offset].i, container.P[offset].i, 0, 8);
            }

            // the next widget is the one whose begin anchor points back at this one
            ConstraintAnchor nextAnchor = current.P[offset + 1].f;
            if (nextAnchor != null) {
                ConstraintWidget candidate = nextAnchor.d;
                ConstraintAnchor candidateTarget = candidate.P[offset].f;
                // The link counts only when it is mutual, with the candidate's begin anchor
                // targeting current; a one-way link ends the walk.
                if (candidateTarget != null && candidateTarget.d == current) {
                    next = candidate;
                }
            }

            if (next != null) {
                current = next;
            } else {
                done = true;
            }
        }

        // End of chain: skipped when there is no visible widget or when last's end anchor has no
        // target.
        if (lastVisible != null) {
            if (last.P[offset + 1].f != null) {
                ConstraintAnchor end = lastVisible.P[offset + 1];
                boolean isMatchConstraint = lastVisible.S[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && lastVisible.r[orientation] == 0;
                ConstraintAnchor endTarget;
                // When lastVisible's end targets the container, a system.e row with the negated
                // end margin is added: strength 5 for a match-constraint widget in a non-packed
                // chain, strength 4 in a packed chain.
                if (isMatchConstraint && !isChainPacked && (endTarget = end.f).d == container) {
                    system.e(end.i, endTarget.i, -end.e(), 5);
                } else if (isChainPacked) {
                    endTarget = end.f;
                    if (endTarget.d == container) {
                        system.e(end.i, endTarget.i, -end.e(), 4);
                    }
                }

                // lastVisible's end is related to the target of last's end anchor, so trailing
                // gone widgets still leave the visible end tied to the chain's real end.
                system.j(end.i, last.P[offset + 1].f.i, -end.e(), 6);
            }
        }

        if (isWrapContent) {
            ConstraintAnchor lastEnd = last.P[offset + 1];
            // Container end first, last widget's end second, with that end's margin and strength
            // 8.
            system.h(container.P[offset + 1].i, lastEnd.i, lastEnd.e(), 8);
        }

        // Weighted sizing runs only with two or more widgets in chainHead.h, since each row pairs
        // a widget with the previous weighted one.
        ArrayList matchWidgets = chainHead.h;
        if (matchWidgets != null) {
            int count = matchWidgets.size();
            if (count > 1) {
                // The sum is chainHead.j when r is set and t is not; otherwise it is the total
                // weight k.
                float weightSum = chainHead.r && !chainHead.t ? chainHead.j : totalWeight;
                ConstraintWidget previousMatch = null;
                float previousWeight = 0.0F;

                for (int index = 0; index < count; ++index) {
                    ConstraintWidget widget = (ConstraintWidget) matchWidgets.get(index);
                    float weight = widget.v0[orientation];
                    // A negative weight with t set gets a strength-4 row of end against begin with
                    // 0 and is left out of the ratio rows; without t it counts as weight 1.
                    if (weight < 0.0F) {
                        if (chainHead.t) {
                            system.e(widget.P[offset + 1].i, widget.P[offset].i, 0, 4);
                            continue;
                        }
                        weight = 1.0F;
                    }

                    // A zero weight gets a strength-8 row and does not move previousMatch.
                    // Example: weights 2, 0, 1 give one ratio row, pairing the first and third
                    // widgets with previousWeight 2 and weight 1.
                    if (weight == 0.0F) {
                        system.e(widget.P[offset + 1].i, widget.P[offset].i, 0, 8);
                    } else {
                        if (previousMatch != null) {
                            SolverVariable previousBegin = previousMatch.P[offset].i;
                            SolverVariable previousEnd = previousMatch.P[offset + 1].i;
                            SolverVariable widgetBegin = widget.P[offset].i;
                            SolverVariable widgetEnd = widget.P[offset + 1].i;
                            // A fresh row from system.r() is filled by row.l with both weights,
                            // the sum and both widgets' begin and end variables, then passed to
                            // system.d.
                            ArrayRow row = system.r();
                            row.l(previousWeight, weightSum, weight, previousBegin, previousEnd, widgetBegin, widgetEnd);
                            system.d(row);
                        }

                        previousMatch = widget;
                        previousWeight = weight;
                    }
                }
            }
        }

        // Packed chain or a single visible widget: the visible begin and end go to system.c with
        // the chain's outer targets, both margins, the head's bias (h0 on orientation 0, i0
        // otherwise) and strength 7; nothing is added unless both outer targets exist.
        if (firstVisible != null && (firstVisible == lastVisible || isChainPacked)) {
            ConstraintAnchor begin = first.P[offset];
            ConstraintAnchor end = last.P[offset + 1];
            SolverVariable beginTarget = begin.f != null ? begin.f.i : null;
            SolverVariable endTarget = end.f != null ? end.f.i : null;
            ConstraintAnchor visibleBegin = firstVisible.P[offset];
            ConstraintAnchor visibleEnd = lastVisible.P[offset + 1];
            if (beginTarget != null && endTarget != null) {
                float bias = orientation == 0 ? head.h0 : head.i0;
                int beginMargin = visibleBegin.e();
                int endMargin = visibleEnd.e();
                system.c(visibleBegin.i, beginTarget, beginMargin, bias, endTarget, visibleEnd.i, endMargin, 7);
            }
        } else if (isChainSpread && firstVisible != null) {
            int matchCount = chainHead.j;
            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
            ConstraintWidget widget = firstVisible;
            ConstraintWidget previous = widget;
            ConstraintWidget next;

            for (; widget != null; widget = next) {
                // skip widgets that are gone
                for (next = widget.x0[orientation]; next != null && next.Q() == 8; next = next.x0[orientation]) {
                }

                // A widget with no visible successor is skipped unless it is lastVisible, which
                // instead uses last's end target.
                if (next != null || widget == lastVisible) {
                    ConstraintAnchor begin = widget.P[offset];
                    SolverVariable beginVariable = begin.i;
                    ConstraintAnchor beginAnchorTarget = begin.f;
                    SolverVariable beginTarget = beginAnchorTarget != null ? beginAnchorTarget.i : null;
                    // previous equals widget only on the first pass; later passes take the begin
                    // target from the previous visible widget's end.
                    if (previous != widget) {
                        beginTarget = previous.P[offset + 1].i;
                    } else if (widget == firstVisible && previous == widget) {
                        ConstraintAnchor firstTarget = first.P[offset].f;
                        beginTarget = firstTarget != null ? firstTarget.i : null;
                    }

                    int beginMargin = begin.e();
                    int endMargin = widget.P[offset + 1].e();
                    ConstraintAnchor endAnchor;
                    SolverVariable endVariable;
                    SolverVariable endTarget;
                    if (next != null) {
                        endAnchor = next.P[offset];
                        endTarget = endAnchor.i;
                        endVariable = widget.P[offset + 1].i;
                    } else {
                        endAnchor = last.P[offset + 1].f;
                        endTarget = endAnchor != null ? endAnchor.i : null;
                        endVariable = widget.P[offset + 1].i;
                    }

                    if (endAnchor != null) {
                        endMargin += endAnchor.e();
                    }

                    if (previous != null) {
                        beginMargin += previous.P[offset + 1].e();
                    }

                    if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                        // For firstVisible the summed margin is replaced by its own begin margin,
                        // dropping its own end margin that was added when previous was still
                        // widget.
                        if (widget == firstVisible) {
                            beginMargin = firstVisible.P[offset].e();
                        }

                        system.c(beginVariable, beginTarget, beginMargin, 0.5F, endTarget, endVariable,
                                widget == lastVisible ? lastVisible.P[offset + 1].e() : endMargin, allMatch ? 8 : 5);
                    }
                }

                // Gone widgets never become previous, so the next visible widget links back past
                // them.
                if (widget.Q() != 8) {
                    previous = widget;
                }
            }
        } else if (isChainSpreadInside && firstVisible != null) {
            int matchCount = chainHead.j;
            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
            ConstraintWidget widget = firstVisible;
            ConstraintWidget previous = widget;
            ConstraintWidget next;

            for (; widget != null; widget = next) {
                // skip widgets that are gone
                for (next = widget.x0[orientation]; next != null && next.Q() == 8; next = next.x0[orientation]) {
                }

                if (widget != firstVisible && widget != lastVisible && next != null) {
                    // Clearing next makes the row end at lastVisible's begin anchor and also ends
                    // the loop, since widget = next then yields null.
                    if (next == lastVisible) {
                        next = null;
                    }

                    ConstraintAnchor begin = widget.P[offset];
                    SolverVariable beginVariable = begin.i;
                    ConstraintAnchor beginAnchorTarget = begin.f;
                    if (beginAnchorTarget != null) {
                        SolverVariable beginTarget = beginAnchorTarget.i;
                    }

                    SolverVariable previousEnd = previous.P[offset + 1].i;
                    int beginMargin = begin.e();
                    int endMargin = widget.P[offset + 1].e();
                    ConstraintAnchor endAnchor;
                    SolverVariable nextBegin;
                    SolverVariable endVariable;
                    if (next != null) {
                        endAnchor = next.P[offset];
                        nextBegin = endAnchor.i;
                        ConstraintAnchor nextTarget = endAnchor.f;
                        endVariable = nextTarget != null ? nextTarget.i : null;
                    } else {
                        endAnchor = lastVisible.P[offset];
                        nextBegin = endAnchor != null ? endAnchor.i : null;
                        endVariable = widget.P[offset + 1].i;
                    }

                    if (endAnchor != null) {
                        endMargin += endAnchor.e();
                    }

                    int margin = previous.P[offset + 1].e() + beginMargin;
                    int strength = allMatch ? 8 : 4;
                    if (beginVariable != null && previousEnd != null && nextBegin != null && endVariable != null) {
                        system.c(beginVariable, previousEnd, margin, 0.5F, nextBegin, endVariable, endMargin, strength);
                    }
                }

                // Swapping a gone widget for previous keeps previous on the last visible widget
                // seen.
                if (widget.Q() == 8) {
                    widget = previous;
                }

                previous = widget;
            }

            // With several visible widgets, firstVisible's begin and lastVisible's end each get a
            // strength-5 row to the outer targets, the end with a negated margin; a single visible
            // widget is centred with bias 0.5 instead.
            ConstraintAnchor visibleBegin = firstVisible.P[offset];
            ConstraintAnchor firstTarget = first.P[offset].f;
            ConstraintAnchor visibleEnd = lastVisible.P[offset + 1];
            ConstraintAnchor lastTarget = last.P[offset + 1].f;
            if (firstTarget != null) {
                if (firstVisible != lastVisible) {
                    system.e(visibleBegin.i, firstTarget.i, visibleBegin.e(), 5);
                } else if (lastTarget != null) {
                    system.c(visibleBegin.i, firstTarget.i, visibleBegin.e(), 0.5F, visibleEnd.i, lastTarget.i, visibleEnd.e(), 5);
                }
            }

            if (lastTarget != null && firstVisible != lastVisible) {
                system.e(visibleEnd.i, lastTarget.i, -visibleEnd.e(), 5);
            }
        }

        // Spread and spread-inside with more than one visible widget: the visible span goes to
        // system.c between the outer targets with bias 0.5 and strength 5; the end target comes
        // from last when last is not lastVisible.
        if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
            ConstraintAnchor[] firstAnchors = firstVisible.P;
            ConstraintAnchor begin = firstAnchors[offset];
            ConstraintAnchor end = lastVisible.P[offset + 1];
            SolverVariable beginTarget = begin.f != null ? begin.f.i : null;
            SolverVariable endTarget = end.f != null ? end.f.i : null;
            if (last != lastVisible) {
                ConstraintAnchor lastTarget = last.P[offset + 1].f;
                endTarget = lastTarget != null ? lastTarget.i : null;
            }

            if (firstVisible == lastVisible) {
                end = firstAnchors[offset + 1];
            }

            if (beginTarget != null && endTarget != null) {
                int beginMargin = begin.e();
                int endMargin = lastVisible.P[offset + 1].e();
                system.c(begin.i, beginTarget, beginMargin, 0.5F, endTarget, end.i, endMargin, 5);
            }
        }

    }
}
