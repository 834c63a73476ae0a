/*
 * Keeps order summaries and a random int per order id in two maps. The summaries map mirrors the
 * current set, while the number map only gains or changes entries, so numbers survive removal.
 * replicateNotification syncs the summaries to a new list and reports which orders vanished and
 * which are new.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.dataHolder;

import android.content.Context;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;

public final class PagingNotificationDataHolderImpl implements PagingNotificationDataHolder {
    private final HashMap<String, OrderSummary> notificationData = new HashMap<>();
    private final HashMap<String, Integer> notificationId = new HashMap<>();
    private final Random random = new Random();

    private final int getRandomNumber() {
        // The result lies between 0 and Integer.MAX_VALUE - 1, so it is never negative.
        return this.random.nextInt(Integer.MAX_VALUE);
    }

    @Override
    public void addNotification(OrderSummary orderSummary) {
        this.notificationData.put(orderSummary.getId(), orderSummary);
        // Adding an id that already exists replaces both its summary and its number.
        this.notificationId.put(orderSummary.getId(), Integer.valueOf(getRandomNumber()));
    }

    @Override
    public List<OrderSummary> getAllNotification() {
        Collection<OrderSummary> values = this.notificationData.values();
        // Returns a new list, so later changes to the store do not alter it; HashMap gives no
        // particular order.
        return CollectionsKt.toList(values);
    }

    @Override
    public int getNotificationId(String orderId) {
        Integer id = this.notificationId.get(orderId);
        if (id != null) {
            return id.intValue();
        }

        // Only addNotification and replicateNotification fill this map, so any id never passed to
        // either ends here.
        throw new RuntimeException("Notification Id not found!");
    }

    @Override
    public void removeAllNotification(Context context) {
        // Only summaries are cleared; numbers stay, so getNotificationId still answers for the
        // removed orders.
        this.notificationData.clear();
    }

    @Override
    public void removeNotification(String str) {
        this.notificationData.remove(str);
    }

    @Override
    public NotificationCompareResult replicateNotification(List<OrderSummary> list) {
        // Collects summaries that are new, and in the other list those no longer present
        ArrayList<OrderSummary> arrayList = new ArrayList<>();
        ArrayList<OrderSummary> otherList = new ArrayList<>();
        HashMap hashMap = new HashMap();
        Iterable<OrderSummary> iterable = list;
        for (OrderSummary orderSummary : iterable) {
            hashMap.put(orderSummary.getId(), orderSummary);
            // Presence is checked against the stored map, not against earlier input entries, so an
            // unstored id repeated in the list is added to the new list once per copy.
            if (this.notificationData.get(orderSummary.getId()) == null) {
                arrayList.add(orderSummary);
            }
        }
        Collection<OrderSummary> values = this.notificationData.values();
        // This pass must run before the clear below, because afterwards the stored values no
        // longer hold the vanished orders. For example, stored A, B and input B, C give new [C]
        // and vanished [A].
        for (OrderSummary orderSummary : values) {
            if (hashMap.get(orderSummary.getId()) == null) {
                otherList.add(orderSummary);
            }
        }
        // Afterwards the stored set equals the input exactly. Orders already present keep their
        // number (the vanished ones too, for removal), and for duplicate ids the last entry wins.
        this.notificationData.clear();
        for (OrderSummary orderSummary : iterable) {
            this.notificationData.put(orderSummary.getId(), orderSummary);
            this.notificationId.putIfAbsent(orderSummary.getId(), Integer.valueOf(getRandomNumber()));
        }

        // The vanished orders go in first (mustRemoved), the new ones second (mustAdded).
        return  new NotificationCompareResult(otherList, arrayList);
    }
}
