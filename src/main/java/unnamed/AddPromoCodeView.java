package unnamed;

import com.sytevo.sytevo.model.Promo;

/**
 * View callbacks for entering a promo code (AddPromoCodeActivity); AddPromoCodeActivityPresenter
 * reports the lookup result through them.
 */
public interface AddPromoCodeView {

    void setProgressVisibility(boolean visible);
    void setError(Object obj);
    void setPromoCode(Promo promo);
}
