/*
 * Plain bean with two string properties, alankodu and bilgi, each with a getter and a setter; the
 * bilgi field is declared at the end.
 */
package fess.google.firebase.quickstart.database.models;

public class Ilce {
    private String alankodu;

    public String getAlankodu() {
        return alankodu;
    }

    public void setAlankodu(String alankodu) {
        this.alankodu = alankodu;
    }

    public String getBilgi() {
        return bilgi;
    }

    public void setBilgi(String bilgi) {
        this.bilgi = bilgi;
    }

    private  String bilgi;
}
