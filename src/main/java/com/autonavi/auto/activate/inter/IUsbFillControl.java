package com.autonavi.auto.activate.inter;

/**
 * What the USB fill and activation page shows in each of its states (see UsbFillFragment's FILL_*
 * states): the text, the progress and which buttons are offered.
 */
public interface IUsbFillControl {

    void setProgress(int progress);

    void showFindingIncompatible();

    void showFindingUdisk();

    void showDeletingIncompatible();

    void showCopyingDataFile();

    void showNetActivating();

    void showCopyingActivateFile();

    void showCanUpdateData();

    void showUnfoundUdisk();

    void showUnfoundUdiskData();

    void showIncompleteData();

    void showIncompatibleData();

    void showUnfoundActivateFile();

    /** The activation file is for another device: shows this device's id and the error code. */
    void showDeviceNotMatch(String deviceId, int errorCode);

    void showActivateFailNetError();

    /** The server refused the network activation: shows this device's id and the error code. */
    void showActivateFailNotMatch(String deviceId, int errorCode);

    void showFillingProgress();

    void showRetryFilling();

    void showDeletingFailFile();

    void showActivateInvalid();
}
