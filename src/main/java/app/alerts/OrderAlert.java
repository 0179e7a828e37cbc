/*
 * Immutable record of one incoming order alert: identifiers, item count and total, item texts in
 * two forms, an optional deadline, fallback title and body, a test flag, the arrival time and a
 * silenced flag. Because every field is final, withSilenced is the only provided way to derive a
 * variant, and it copies every other field. effectiveDeadlineMs turns the optional deadline into a
 * usable one. equals and hashCode cover all twelve fields in the same order, so two alerts that
 * differ only in silenced are unequal.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class OrderAlert {
    public final String orderId;
    public final String code;
    public final Integer itemCount;
    public final Long total;
    public final String items;
    public final String itemsEn;
    public final Long deadlineMs;
    public final String fallbackTitle;
    public final String fallbackBody;
    public final boolean isTest;
    public final long arrivedMs;
    public final boolean silenced;

    public OrderAlert(
        String id,
        String code,
        Integer itemCount,
        Long total,
        String items,
        String itemsEn,
        Long deadlineMs,
        String fallbackTitle,
        String fallbackBody,
        boolean isTest,
        long arrivedMs,
        boolean silenced
    ) {
        this.orderId = id;
        this.code = code;
        this.itemCount = itemCount;
        this.total = total;
        this.items = items;
        this.itemsEn = itemsEn;
        this.deadlineMs = deadlineMs;
        this.fallbackTitle = fallbackTitle;
        this.fallbackBody = fallbackBody;
        this.isTest = isTest;
        this.arrivedMs = arrivedMs;
        this.silenced = silenced;
    }

    /**
     * Always returns a new instance, even when silenced already matches; the argument is left
     * unchanged.
     */
    public static OrderAlert withSilenced(OrderAlert orderAlert, boolean silenced) {
        return new OrderAlert(
            orderAlert.orderId,
            orderAlert.code,
            orderAlert.itemCount,
            orderAlert.total,
            orderAlert.items,
            orderAlert.itemsEn,
            orderAlert.deadlineMs,
            orderAlert.fallbackTitle,
            orderAlert.fallbackBody,
            orderAlert.isTest,
            orderAlert.arrivedMs,
            silenced
        );
    }

    // Uses the deadline only when it lies after arrival; otherwise five minutes after arrival.
    public final long effectiveDeadlineMs() {
        // For example, arrival 1,000,000 with deadline 1,200,000 gives 1,200,000. A deadline of
        // 1,000,000, 900,000 or null gives 1,300,000, since 300,000 ms is five minutes.
        long arrived = this.arrivedMs;
        if (this.deadlineMs != null) {
            if (this.deadlineMs.longValue() <= arrived) {
                return arrived + 300000L;
            }
            return this.deadlineMs.longValue();
        }
        return arrived + 300000L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OrderAlert)) {
            return false;
        }

        OrderAlert orderAlert = (OrderAlert) other;
        // areEqual is null-aware, so two null fields compare equal and a null never causes an
        // exception here.
        if (!Intrinsics.areEqual(this.orderId, orderAlert.orderId)) return false;
        if (!Intrinsics.areEqual(this.code, orderAlert.code)) return false;
        if (!Intrinsics.areEqual(this.itemCount, orderAlert.itemCount)) return false;
        if (!Intrinsics.areEqual(this.total, orderAlert.total)) return false;
        if (!Intrinsics.areEqual(this.items, orderAlert.items)) return false;
        if (!Intrinsics.areEqual(this.itemsEn, orderAlert.itemsEn)) return false;
        if (!Intrinsics.areEqual(this.deadlineMs, orderAlert.deadlineMs)) return false;
        if (!Intrinsics.areEqual(this.fallbackTitle, orderAlert.fallbackTitle)) return false;
        if (!Intrinsics.areEqual(this.fallbackBody, orderAlert.fallbackBody)) return false;
        if (this.isTest != orderAlert.isTest) return false;
        if (this.arrivedMs != orderAlert.arrivedMs) return false;
        if (this.silenced != orderAlert.silenced) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // orderId and code are hashed without a null check, so a null in either throws
        // NullPointerException here, even though equals accepts it.
        int hash = this.orderId.hashCode() * 31;
        hash = (this.code.hashCode() + hash) * 31;
        Integer itemCount = this.itemCount;
        // Each nullable field counts as 0 when null. Each step adds a field's hash and multiplies
        // by 31, so the result depends on field order as well as on the values.
        hash = (hash + (itemCount == null ? 0 : itemCount.hashCode())) * 31;
        Long total = this.total;
        hash = (hash + (total == null ? 0 : total.hashCode())) * 31;
        String items = this.items;
        hash = (hash + ((items == null ? 0 : items.hashCode()))) * 31;
        String itemsEn = this.itemsEn;
        hash = (hash + ((itemsEn == null ? 0 : itemsEn.hashCode()))) * 31;
        Long deadlineMs = this.deadlineMs;
        hash = (hash + ((deadlineMs == null ? 0 : deadlineMs.hashCode()))) * 31;
        String fallbackTitle = this.fallbackTitle;
        hash = (hash + ((fallbackTitle == null ? 0 : fallbackTitle.hashCode()))) * 31;
        String fallbackBody = this.fallbackBody;
        // The final three primitives fold in as isTest, then arrivedMs, then silenced, through
        // Boolean.hashCode and Long.hashCode, keeping the result consistent with equals.
        return Boolean.hashCode(this.silenced) + ((Long.hashCode(this.arrivedMs) + ((Boolean.hashCode(this.isTest) + ((hash + ((fallbackBody != null ? fallbackBody.hashCode() : 0))) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Every field is printed in declaration order, with nulls shown as "null".
        return "OrderAlert(orderId=" + this.orderId + ", code=" + this.code + ", itemCount=" + this.itemCount + ", total=" + this.total + ", items=" + this.items + ", itemsEn=" + this.itemsEn + ", deadlineMs=" + this.deadlineMs + ", fallbackTitle=" + this.fallbackTitle + ", fallbackBody=" + this.fallbackBody + ", isTest=" + this.isTest + ", arrivedMs=" + this.arrivedMs + ", silenced=" + this.silenced + ")";
    }
}
