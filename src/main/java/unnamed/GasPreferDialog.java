package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Builds the content of the gas-station preference dialog: one button per brand (PetroChina,
 * Sinopec, Shell, Mobil), each toggled by a tap, shown with the stored preference (1 PetroChina,
 * 2 Sinopec, 3 both).
 */
public class GasPreferDialog implements View.OnClickListener {
    public View petrochinaView;
    public View sinopecView;
    public View shellView;
    public View mobilView;
    private View contentView;

    /** Inflates the dialog's content for the page. */
    public View createView(AutoNodeFragment fragment) {
        contentView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.navi_gas_prefer_dialog, null);
        petrochinaView = contentView.findViewById(R.id.gas_prefer_petrochina);
        sinopecView = contentView.findViewById(R.id.gas_prefer_sinopec);
        shellView = contentView.findViewById(R.id.gas_prefer_shell);
        mobilView = contentView.findViewById(R.id.gas_prefer_mobil);
        petrochinaView.setOnClickListener(this);
        sinopecView.setOnClickListener(this);
        shellView.setOnClickListener(this);
        mobilView.setOnClickListener(this);
        return contentView;
    }

    /** Shows the stored preference. */
    public void refreshView() {
        if (contentView == null) {
            return;
        }
        int preference = NavigationConfig.getGasStationPreference();
        petrochinaView.setSelected(preference == 1 || preference == 3);
        sinopecView.setSelected(preference == 2 || preference == 3);
        shellView.setSelected(false);
        mobilView.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }

    /** Forgets the views. */
    public void release() {
        contentView = null;
        petrochinaView = null;
        sinopecView = null;
        shellView = null;
        mobilView = null;
    }
}
