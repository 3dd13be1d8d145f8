/*
 * Comparator whose type code fixes both the element class and the ordering key. Booked sessions
 * and class details ascend by start time, and push notifications descend by sent date. Any other
 * code orders catalog products by category id.
 */
package app.output;

import com.talsatro.nortevan.data.BookedTorreRex;
import com.talsatro.nortevan.data.CatalogItem;
import com.talsatro.nortevan.data.ClassesDetails;
import com.talsatro.nortevan.data.DbPushNotification;

import java.util.Comparator;

import app.support.TimeFormatter;

import kotlin.comparisons.ComparisonsKt;

public final class MultiTypeComparator implements Comparator {
    /**
     * Chooses the case used in compare. Elements of a class other than the one that case expects
     * throw ClassCastException.
     */
    public final int type;

    public MultiTypeComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object first, Object second) {
        int result;
        switch(type){
            case 0: {
                BookedTorreRex firstTraining = (BookedTorreRex)first;
                BookedTorreRex secondTraining = (BookedTorreRex)second;
                // Kotlin's compareValues ranks null below any value, so a null parsed start date
                // sorts first.
                result = ComparisonsKt.compareValues(TimeFormatter.parseLocalDateTime(firstTraining.getStartDate()),
                        TimeFormatter.parseLocalDateTime(secondTraining.getStartDate()));
                return result;
            }
            case 1: {
                ClassesDetails firstClasses = (ClassesDetails)first;
                ClassesDetails secondClasses = (ClassesDetails)second;
                result = ComparisonsKt.compareValues(firstClasses.getStartDateTime(),
                        secondClasses.getStartDateTime());
                return result;
            }
            // Passing second before first reverses the order. With the arguments swapped, a null
            // sent date ends up last rather than first.
            case 2:
                // newest notification first
                return ComparisonsKt.compareValues(TimeFormatter.parseLocalDateTime(((DbPushNotification)second).getSentDate()), TimeFormatter.parseLocalDateTime(((DbPushNotification)first).getSentDate()));
            default:
                result = ComparisonsKt.compareValues(((CatalogItem.Product)first).getCategoryId(), ((CatalogItem.Product)second).getCategoryId());
                return result;
        }
    }


}
