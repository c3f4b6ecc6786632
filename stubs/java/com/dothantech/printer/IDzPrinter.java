// Stand-in for the label printer vendor SDK's IDzPrinter types (a printer device; not served by
// any registry): the address, state and progress types that LPAPI reports to its callback.
package com.dothantech.printer;

public interface IDzPrinter {

    enum AddressType {
        BLE
    }

    enum PrinterState {
        Disconnected, Connecting, Connected, Connected2
    }

    enum PrintProgress {
        Success, Failed
    }

    class PrinterAddress {
        public final String shownName;
        public final String macAddress;
        public final AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }
    }

    class PrinterInfo {
    }

    class ProgressInfo {
    }
}
