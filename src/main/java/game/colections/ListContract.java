/*
 * Declares an index-based collection of untyped Object elements. Objects are added, then read,
 * searched for or removed by position, and size gives the count. Searching by value reports -1
 * when the object is absent, and storage and bounds handling are left to implementations.
 */
package game.colections;

public interface ListContract {
    /**
     * A constant shared with implementers; nothing declared in this interface uses it.
     */
    public static final int DEFAULT_SIZE = 30;
    /**
     * Metoda vkládá objekt typu Object do kolekce objektů.
     * @param o objekt pro vložení do kolekce
     * @return vratí true v případě úspěchu 
     */
    public boolean addObject(Object o);
    
    /**
     * Odebere objekt z kolekce.
     * @param index index objektu v kolekci
     * @return odebraný objekt
     */
    public Object removeObject(int index);
    
    /**
     * Vrati objekt z kolekce.
     * @param index index objektu v kolekci
     * @return objekt na daném indexu
     */
    public Object getObject(int index);
    
    /**
     * @param o spiraný objekt
     * @return vrati index objektu v kolekci neboli -1, pokud objekt nenajde
     */
    public int findObject(Object o);
    
    /**
     * Vrati počet uložených objektů v kolekci
     * @return počet objektů v kolekci
     */
    public int size();
}
