package com.sytevo.sytevo.model.table;

/**
 * A reservation to book: the table address, the number of seats, the contact number, the
 * name and the reserved date and time.
 */
public class ReservationItems {

    private String tableAddress;

    private String numberOfSeat;

    private String contactNumber;

    private String fullName;

    private String dateTime;

    public ReservationItems(String tableAddress, String numberOfSeat, String contactNumber, String fullName, String dateTime) {
        this.tableAddress = tableAddress;
        this.numberOfSeat = numberOfSeat;
        this.contactNumber = contactNumber;
        this.fullName = fullName;
        this.dateTime = dateTime;
    }

    public String getTableAddress() {
        return tableAddress;
    }

    public String getNumberOfSeat() {
        return numberOfSeat;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDateTime() {
        return dateTime;
    }
}
