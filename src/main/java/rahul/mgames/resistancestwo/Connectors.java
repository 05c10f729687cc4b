/*
 * Holds one connector's start and end coordinates, type code, resistance value and two string
 * attributes. The six-argument constructor sets both strings to "def", while the eight-argument
 * one takes them as given, as ExtraActivity does with "fixed" and "blue".
 */
package rahul.mgames.resistancestwo;

public class Connectors {
    int startX;
    int startY;
    int endX;
    int endY;
    int connectorType;
    int resVal;
    String atr1,atr2;
    public Connectors(int startX, int startY, int endX, int endY, int connectorType, int resVal){
        this.startX=startX;
        this.startY=startY;
        this.endX=endX;
        this.endY=endY;
        this.connectorType=connectorType;
        this.resVal=resVal;
        this.atr1="def";
        this.atr2="def";

    }
    public Connectors(int startX, int startY, int endX, int endY, int connectorType, int resVal,String atr1,String atr2){
        this.startX=startX;
        this.startY=startY;
        this.endX=endX;
        this.endY=endY;
        this.connectorType=connectorType;
        this.resVal=resVal;
        this.atr1=atr1;
        this.atr2=atr2;

    }


}
