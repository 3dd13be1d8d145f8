/*
 * Comparator that extracts a name string from each element and passes the two names to a wrapped
 * Comparator. The type code picks only which class and name field are read; the delegate decides
 * the ordering.
 */
package app.output;

import com.talsatro.nortevan.data.CatalogItem;
import com.talsatro.nortevan.data.CompanyItem;
import com.talsatro.nortevan.data.DbCompany;
import com.talsatro.nortevan.data.DbFamilyMember;
import com.talsatro.nortevan.data.TrainerItem;

import java.util.Comparator;

import app.checkin.scan.ScanQrCodeFamilyMember;

import membercard.MemberCardItem;

public final class NameComparator implements Comparator {
    
    /**
     * Type 0 reads family-member first names and 1 company names. Type 2 reads trainer display
     * names, 3 and 4 read firstName fields, and 5 and 6 read catalog item names; any other value
     * reads DbCompany names.
     */
    public final int type;
/**
 * The delegate receives the extracted strings unchanged. In every case except 1 it must therefore
 * handle null names if the getters return them.
 */
public NameComparator(Comparator delegate, int type){
        this.type = type;
        this.delegate = delegate;
}

    public final Comparator delegate;

    @Override
    public int compare(Object first, Object second) {
        int result;
        String firstValue;
        String secondValue;
        switch(type){
            case 0:
                firstValue = ((DbFamilyMember)first).getFirstName();
                secondValue = ((DbFamilyMember)second).getFirstName();
                result = delegate.compare(firstValue, secondValue);
                return result;
            case 1:
                firstValue = ((CompanyItem)first).getCompanyName();
                // Only this case turns a null company name into an empty string before delegating.
                if (firstValue == null) {
                    firstValue = "";
                }

                String secondName = ((CompanyItem)second).getCompanyName();
                secondValue = secondName != null ? secondName : "";
                result = delegate.compare(firstValue, secondValue);
                return result;
            case 2:
                return delegate.compare(((TrainerItem)first).getDisplayName(), ((TrainerItem)second).getDisplayName());
            case 3:
                firstValue= ((ScanQrCodeFamilyMember)first).firstName;
                secondValue= ((ScanQrCodeFamilyMember)second).firstName;
                result= delegate.compare(firstValue, secondValue);
                return result;
            case 4:
                firstValue= ((MemberCardItem)first).firstName;
                secondValue= ((MemberCardItem)second).firstName;
                result= delegate.compare(firstValue, secondValue);
                return result;
            case 5:
                firstValue= ((CatalogItem)first).getName();
                secondValue= ((CatalogItem)second).getName();
                result= delegate.compare(firstValue, secondValue);
                return result;
            // Reads and compares exactly as case 5 does.
            case 6:
                firstValue= ((CatalogItem)first).getName();
                secondValue= ((CatalogItem)second).getName();
                result= delegate.compare(firstValue, secondValue);
                return result;
            default:
                return delegate.compare(((DbCompany)first).getName(), ((DbCompany)second).getName());
        }
    }

}
