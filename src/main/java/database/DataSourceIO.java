/*
 * Builds the game's SQLite database and fills it with fixed seed rows for scenes, items, doors and
 * one animation. Each entry point (onCreate, onUpgrade, initDatabase) empties the four shared
 * static lists of SQL strings, runs the four CREATE TABLE statements, and then calls doInserts.
 * doInserts calls load to fill the lists, then runs every scene string, then items, doors and
 * animations, in that order. The lists must be emptied before each load, because load only
 * appends. In every entry point, an exception is logged and swallowed, so a failure partway leaves
 * only the statements run before it applied.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extension de SqliteOpenHelper para DB I/O
 *
 */
public class DataSourceIO extends SQLiteOpenHelper {

    /**
     * Shared by every instance; all lifecycle steps log at WARNING level through this one logger.
     */
    public static Logger logger = Logger.getLogger("log");

    /**
     * These names are used only in the DROP TABLE statements and in items_dat. The other CREATE
     * strings spell the table names out, so renaming a table means editing both places.
     */
    public static final String SCENES = "scenes_dat";
    public static final String ITEMS = "items_dat";
    public static final String DOORS = "doors_dat";
    public static final String ANIMATIONS = "animations";

    /**
     * Static, so the content outlives any single helper instance. load appends to it and every
     * entry point replaces it with a new empty list first; without that reset, a second run would
     * queue each insert twice, and the repeated primary key ids would fail.
     */
    public static ArrayList<String> scenes = new ArrayList<String>();

    public static ArrayList<String> items = new ArrayList<String>();

    public static ArrayList<String> doors = new ArrayList<String>();

    /**
     * Holds the single animation insert; executed last by doInserts.
     */
    public static ArrayList<String> animat = new ArrayList<String>();

    /**
     * The scene rows below insert by position with no column list, so their values must follow
     * this order: id, nombre, descrShort, descrLong, items, doors, imageID, state. The items and
     * doors columns are TEXT and hold comma-separated ids, such as '1001,1002'.
     */
    String scenes_dat = "CREATE TABLE scenes_dat (id INTEGER PRIMARY KEY NOT NULL,  "+
            "nombre TEXT NOT NULL, descrShort TEXT, descrLong TEXT, items TEXT, " +
            "doors TEXT, imageID INTEGER, state TEXT) ; ";

    /**
     * Item inserts name their columns explicitly, so their values follow that list rather than
     * this declaration order. combines, combined and usedState are TEXT columns that hold
     * comma-separated values.
     */
    String items_dat = "CREATE TABLE "+ITEMS+"  (id INTEGER PRIMARY KEY NOT NULL,  "+
            "nombre TEXT NOT NULL, descripcion TEXT, textoAyuda TEXT, state TEXT, stateNew TEXT," +
            "x INTEGER, y INTEGER, width INTEGER, height INTEGER, combines TEXT," +
            "combined TEXT,usedState TEXT, imageID INTEGER, touched TEXT, consecuencias TEXT, consecuenceStates TEXT, maxInInventory INTEGER) ; ";

    /**
     * Door rows are positional: id, scene, item, textoAyuda, x, y, width, height. Every door row
     * below uses 0 in the item column or the id of an item that is inserted into items_dat.
     */
    String doors_dat = "CREATE TABLE doors_dat  (  id INTEGER PRIMARY KEY NOT NULL,   scene INTEGER," +
            "   item INTEGER,   textoAyuda TEXT,  x INTEGER, y INTEGER ,  width INTEGER,"+
            " height INTEGER) ; ";

    /**
     * id is not a primary key here, unlike the other three tables, so SQLite does not reject two
     * animation rows with the same id.
     */
    String animations = "CREATE TABLE animations (id INTEGER ,  accion TEXT, type TEXT," +
            " frames INTEGER,  image TEXT, textoAyuda TEXT,  x1 INTEGER, y1 INTEGER , " +
            " x2 INTEGER, y2 INTEGER , w1 INTEGER, h1 INTEGER, w2 INTEGER, h2 INTEGER ," +
            " angle1 INTEGER , angle2 INTEGER ); ";

    /**
     * Passing null as the cursor factory makes SQLiteOpenHelper use its default cursors. The
     * version number decides whether the framework calls onCreate or onUpgrade when the database
     * is first opened.
     */
    public DataSourceIO(Context context, String name, int version) {
        super(context, name, null, version);
        logger.log(Level.WARNING, "DataSourceIO instanciada  ");

    }

    /**
     * Only appends to the four static lists and touches no database. It must run once after the
     * lists are emptied, which the three entry points do before doInserts.
     */
    private void load(){

        // Sixteen positional values for the sixteen animation columns: id 1, then accion, type,
        // frames 10, image, textoAyuda, then x1..y2 = 0,320,0,260, w1,h1,w2,h2 = 480,320,480,320,
        // and both angles 0.
        animat.add("insert into animations " +
                "\tvalues\t(1, 'transform' , 'overlay'  , 10 ,'text','cuadroTexto'," +
                "   0,   320,   0,    260, 480, 320 , 480, 320 , 0 , 0   );");

        /***********************
         * PRIMERA HABITACION
         ***********************/
        scenes.add("insert into scenes_dat values ( 101, " +
                " 'habitacion', " +
                " 'Mi habitacion. Deberia ordenarla mas a menudo !', '', '','1001,1002', 101, 'active' );");

        // Door 1001 belongs to the doors list of scene 101 and has scene value 102. Item 0 and an
        // empty textoAyuda are the pattern used by most doors below.
        doors.add("insert into doors_dat " +
                " values ( 1001 , 102  ,  0 \t\t, ''  , 420,100, 30,160 ); ");
        doors.add("insert into doors_dat " +
                " values ( 1002 , 104  ,  0 \t\t, ''  , 30,40, 20,180 ); ");


        // Scene 102 lists three item ids and four door ids; each id has a matching row further
        // down (items 2014, 2016, 2017 and doors 1003 to 1006). descrLong is SQL NULL here rather
        // than ''.
        scenes.add("insert into scenes_dat " +
                " values ( 102, 'pasillo', 'El pasillo de mi casa.', " +
                " null , '2014,2016,2017' , '1003,1004,1005,1006', 102, 'active');");

        doors.add("insert into doors_dat " +
                "  values ( 1003 , 101  ,  0 \t , ''  ,  40, 100, 30, 160 ); ");
        // Unlike the doors above, this row carries a non-zero item (2009, inserted with the
        // storeroom items) and a help text.
        doors.add("insert into doors_dat " +
                "  values ( 1004 , 106  , 2009 , 'La puerta de la cocina, se ha quedado atrancada de nuevo' ,  140, 120, 30, 110 ); ");
        // LA PUERTA DE LA COCINA ES ATRANCADA
        doors.add("insert into doors_dat " +
                "  values ( 1005 , 107  , 2008 \t , 'Esta puerta esta cerrada con llave'  ,  360, 100, 40, 140 ); ");
        doors.add("insert into doors_dat " +
                "  values ( 1006 , 103  ,  0 \t , ''  , 440, 80,  40, 180 ); ");

        // Item 2014 starts with state 'scene' and stateNew 'hidden'. Its consecuencias field lists
        // four other item ids (2013, 2008, 2016, 2017), and each of them is inserted in this
        // method.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2014, 'grieta pasillo', 'Una grieta', 'Parece que comunica con la cocina'," +
                " 'scene', 'hidden' , 320, 240, 20, 20, '2005', '2017','finished'," +
                " 2014 , 'scene' , '2013,2008,2016,2017' , '' , 1  );");

        // Items 2016 and 2017 have the opposite pair, state 'hidden' and stateNew 'scene', and
        // share the 320,240 area with item 2014. Their imageID values (2005 and 2013) are other
        // items' ids, not their own.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2016, 'queso dejado', 'El queso ha quedado frente a la grieta', 'No le puedo quitar el queso a la rata ahora'," +
                " 'hidden','scene', 320, 240, 20, 20, '', '','scene', 2005," +
                " 'scene' , '' , '' , 1  );");

        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2017, 'rata pasillo', 'La rata se ha comido el queso y se ha quedado adormecida', 'No la quiero tocar, por si acaso'," +
                " 'hidden', 'scene', 330, 240, 40, 20, '', '','scene', 2013," +
                " 'scene' , '' , '' , 1  );");

        /********************
         * PATIO
         *********************/
        scenes.add("insert into scenes_dat" +
                " values (103, 'patio', 'Mi querido patio. Cuantas horas de aventuras he pasado en el !', " +
                "'', '2003', '1007,1008' , 103, 'active');");

        doors.add("insert into doors_dat " +
                " values (1007 , 102  ,  0 \t\t, ''  , 20, 100, 20, 160 ); ");
        doors.add("insert into doors_dat " +
                " values (1008 , 105  ,  0 \t\t, ''  , 300, 70, 50, 140 ); ");

        // combines '2006' and combined '2007' each hold one entry, and usedState holds one
        // matching value.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\t\tvalues (2003, 'rama', " +
                "\t\t'Una rama de roble esbelta y fuerte.', 'Quizás no es suficientemente larga'," +
                " 'scene', 'hidden' , 200, 100, 20, 20, '2006', '2007','finished'," +
                " 2003, 'inventory' , '' , '' , 1  );");


        // The comma lists line up by position: combines '2003,2022', combined '2007,2023' and
        // usedState 'finished,finished' each have two entries. x and y are NULL. maxInInventory is
        // 2, the only item inserted here with a value other than 1.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\t\tvalues (2006, 'trozo cuerda', " +
                "\t'Un trozo de cuerda corto y resistente, ideal para trabajos manuales ...'," +
                " null, 'hidden','inventory' ," +
                "  null, null, 20, 20, '2003,2022', '2007,2023', 'finished,finished'," +
                " 2006, 'inventory' , '' , '' , 2  );");

                // Item 2007 appears in the combined list of items 2003 and 2006, and its own
                // combines '2004' with combined '2010' points to the next row.
                items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\t\tvalues (2007, 'rama con trozo cuerda', " +
                "\t'Una rama con trozo de cuerda atado', 'Ahora falta algo mas...'," +
                " 'hidden', 'inventory' , null, null, 20, 20, '2004', '2010'," +
                " 'finished', 2007, 'inventory' , '' , '' , 1  );");

        // Empty combines and combined strings mean this item lists no further pairings.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\t\tvalues (2010, 'rama con trozo cuerda y tornabis', " +
                "\t'Una rama con trozo de cuerda atado y un tornabis en la punta', 'Con esto, puedo llegar a cualquier lado'," +
                " 'hidden', 'inventory' , null, null, 20, 20, '', ''," +
                "'finished', 2010, 'inventory' , '' , '' , 1  );");


        /*****************
         * TRASTERO
         *******************/
        scenes.add("insert into scenes_dat " +
                " values (105, 'trastero', 'El cuarto trastero de papa. Cuantas cosas fascinantes contiene!', " +
                "'', '2002,2004,2009', '1009', '105', 'active');");

        doors.add("insert into doors_dat " +
                " values (1009 , 103  ,  0 \t\t, '' , 410,110, 50,160 ); ");

        // Item 2004 mirrors item 2007: it combines with '2007' to give '2010'. textoAyuda is SQL
        // NULL.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ,\t" +
                "descripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                "  \t\tvalues (2004, 'tornabis', " +
                "'Uno de los tornabises de papa', \t" +
                "null, 'scene', 'hidden' , 245, 185, 20, 20, '2007', '2010'," +
                "'finished', 2004, 'inventory' , '' , '' , 1  );");

        // usedState here is 'inventory', not 'finished' as on most items.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\tvalues  (2002, 'cuerda', " +
                "'Una larga cuerda, bien resistente.', \t" +
                "null, 'scene', 'hidden' , 110, 290, 20, 20, '2001', '2006'," +
                "'inventory', 2002, 'inventory' , '' , '' , 1  );");


        // Item 2009 is the item id on door 1004 in scene 102.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\tvalues (2009, 'aceite', " +
                "'Una botella de aceite hidratante practicamente vacía', " +
                "null, 'scene', 'hidden' , 100, 190, 10, 10, '', ''," +
                "\t\t'finished', 2009, 'inventory' , '' , '' , 1  );");

        /************
         * Calle
         ***************/
        scenes.add("insert into scenes_dat " +
                " values (104, 'ventana', 'Mi pueblo. Pero... que es ese camino iluminado en medio de la calle? Tengo que salir', " +
                "'', null, '1010,1011', '104', 'active');");
        // The y value is the expression 320 -60, which SQLite evaluates before storing, so the row
        // holds x 60, y 260, width 360, height 60.
        doors.add("insert into doors_dat " +
                " values (1010 , 101  ,  0 \t,  ''  , 60 , 320 -60, 360, 60 ); ");
        // Door 1011 has scene value 110 and item 2010, the last item in the chain 2003/2006 → 2007
        // → 2010 built above.
        doors.add("insert into doors_dat " +
                " values (1011 , 110  ,  2010 , 'Podria abrir la ventana, pero el pestillo esta demasiado alto'  , 200 , 80, 40, 40 ); ");

        /*********************
         * COCINA
         *************************/
        scenes.add("insert into scenes_dat" +
                " values (106, 'cocina', 'La cocina de mi casa. Mmm que cosas ricas que han salido de aqui!!', " +
                "null, '2005,2013,2015,2008', '1013' , 106, 'active');");

        // Item 2005 combines with '2014' to give '2008'. Its usedState is 'hidden'.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\tvalues (2005, 'queso', " +
                "'Es un trozo de queso gruyere', 'A quien le gusta el queso?'," +
                " 'scene', 'hidden' , 240, 190, 15, 15, '2014', '2008'," +
                "'hidden', 2005, 'inventory' , '' , '' , 1  );");

        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\tvalues (2013, 'rata', " +
                "'Una ratita muy mona ... solo que no muy amigable', 'mejor dejarla tranquila!'," +
                " 'scene', 'hidden' , 310, 270, 40, 20, '', ''," +
                "'finished', 2013, 'scene' , '' , '' , 1  );");

        // Items 2008 and 2013 share the area 310,270. Item 2008 starts hidden with stateNew
        // 'scene', the reverse of item 2013.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " \t\tvalues (2008, 'llave', " +
                "'Una llave algo oxidada', 'La llave es de una puerta' , 'hidden'," +
                " 'scene' , 310, 270, 20, 20, '', ''," +
                "'finished', 2008, 'inventory' , '' , '' , 1  );");

        // Item 2015 has no combinations. touched is 'scene', as it is for items 2013 and 2014.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                "\t\tvalues (2015, 'grieta cocina', " +
                "'Una grieta, parece que comunica con el pasillo', 'Eso no va a funcionar'," +
                " 'scene', 'hidden' , 410, 270, 20, 20, '', ''," +
                "'finished', 2015 , 'scene' , '' , '' , 1  );");

        doors.add("insert into doors_dat  " +
                " values (1013 , 102  ,  0 \t,  ''  , 25, 100, 20, 160 ); ");


        /*******************
         *  OUTDOOR
         *********************/
        // Entrada al pueblo
        scenes.add("insert into scenes_dat" +
                " values (110, 'pueblo', 'Mi pueblo. Que misterioso camino amarillo lo recorre!!', " +
                "'', null, '1012' , 110, 'active');");

        // Door 1012 has scene value 111, the callejon scene inserted below.
        doors.add("insert into doors_dat " +
                " values (1012 , 111  ,  0 , ''  , 90 , 200, 40, 40 ); ");



        /**********************
         *  DESPACHO
         **************************/
        scenes.add("insert into scenes_dat" +
                " values (107, 'despacho', 'El despacho de papá. Cuanto misterios hay aqui!!!', " +
                "'', '2001', '1014' , 107, 'active');");

        // Three-way pairing: combines '2002,2008,2012', combined '2006,2009,2011' and usedState
        // 'inventory,inventory,inventory' each have three entries, lined up by position.
        items.add("insert into items_dat  ( id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  )   " +
                "\t\tvalues (2001, 'tijeras', " +
                "'Unas afiladas tijeras. Cuidado !!', 'Algo habrá que cortar!'," +
                " 'scene', 'hidden' , 400, 285, 20, 20, '2002,2008,2012', '2006,2009,2011'," +
                "'inventory,inventory,inventory', 2001, 'inventory' , '' , '' , 1  );");

        doors.add("insert into doors_dat  " +
                " values (1014 , 102  ,  0 \t,  ''  , 40, 100, 30, 160 ); ");

        // Scene 111 connects with door 1035 (scene value 112) and door 1036 (scene value 110), and
        // lists no items ('').
        scenes.add("insert into scenes_dat" +
                " values (111, 'callejon', 'El camino se interna en un callejón!', " +
                "'', '', '1035,1036' , 111, 'active');");
                doors.add("insert into doors_dat  " +
                " values (1035 , 112  ,  0 \t,  ''  , 300, 60 , 30,  100 ); ");        
                doors.add("insert into doors_dat  " +
                " values (1036 , 110  ,  0 \t,  ''  , 460, 40 , 20, 200 ); ");


       /* UN LABERINTO DE CALLEJONES!! */
       scenes.add("insert into scenes_dat" +
                " values (112, 'LABERINTO1', 'Vaya laberinto de callejones!', " +
                "'', '2021',          '1016,1017,1018,1019,1020,1021' , 112, 'active');");
       scenes.add("insert into scenes_dat" +
                " values (113, 'LABERINTO2', 'Y más callejones!', " +
                "'', '2012,2018', '1022,1023,1024,1025,1026,1027' , 112, 'active');");
       scenes.add("insert into scenes_dat" +
                " values (114, 'LABERINTO3', 'Creo que me he perdido', " +
                "'', '2019,2020',      '1028,1029,1030,1031,1032,1033' , 112, 'active');");
       // LABERINTO 1
       doors.add("insert into doors_dat  " +
                " values (1016 , 112  ,  0 \t,  ''  , 100, 0, 50, 80 ); ");
       // Doors 1016 to 1018 and their counterparts in the other mazes sit on a top row at y 0 with
       // height 80. The three doors from 1019 on sit at y 230 with height 90.
       doors.add("insert into doors_dat  " +
                " values (1017 , 112  ,  0 \t,  ''  , 240, 0, 65, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1018 , 112  ,  0 \t,  ''  , 400, 0, 40, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1019 , 113  ,  0 \t,  ''  , 95, 230, 55, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1020 , 111  ,  0 \t,  ''  , 240,230, 65, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1021 , 112  ,  0 \t,  ''  , 400,230, 40, 90 ); ");
       // LABERINTO 2
       doors.add("insert into doors_dat  " +
                " values (1022 , 112  ,  0 \t,  ''  , 100, 0, 50, 80 ); ");
       // In maze 113, door 1024 has scene value 111, the callejon scene, while the other doors
       // stay among 112 to 114.
       doors.add("insert into doors_dat  " +
                " values (1023 , 112  ,  0 \t,  ''  , 240, 0, 65, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1024 , 111  ,  0 \t,  ''  , 400, 0, 40, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1025 , 112  ,  0 \t,  ''  , 95, 230, 55, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1026 , 113  ,  0 \t,  ''  , 240,230, 65, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1027 , 114  ,  0 \t,  ''  , 400,230, 40, 90 ); ");
       // LABERINTO 3
       doors.add("insert into doors_dat  " +
                " values (1028 , 111  ,  0 \t,  ''  , 100, 0, 50, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1029 , 112  ,  0 \t,  ''  , 240, 0, 65, 80 ); ");
       doors.add("insert into doors_dat  " +
                " values (1030 , 113  ,  0 \t,  ''  , 400, 0, 40, 80 ); ");
       // Door 1031 is the only maze door with a non-zero item, 2023, and it has scene value 115.
       // The other five doors of scene 114 point among 111, 112 and 113.
       doors.add("insert into doors_dat  " +
                " values (1031 , 115  ,  2023 \t,  'Está demasiado oscuro'  , 95, 230, 55, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1032 , 113  ,  0 \t,  ''  , 240,230, 65, 90 ); ");
       doors.add("insert into doors_dat  " +
                " values (1033 , 111  ,  0 \t,  ''  , 400,230, 40, 90 ); ");


        // Item 2012 is listed in scene 113 and appears in the combines list of item 2001 with the
        // result 2011. Its imageID is 2016, another item's id.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2012, 'libro', 'Un libro antiguo', null, " +
                "'scene', 'hidden' , 80, 90, 20, 30," +
                " '2001', '2011','finished'," +
                " 2016, 'inventory' , '' , '' , 1  );");

       // Item 2011 is the item on door 1034 in scene 115.
       items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2011, 'medallon', 'Un precioso medallon de oro', null," +
                " 'hidden', 'inventory' , null, null, 20, 20, '', ''," +
                " 'finished', 2011, 'inventory'," +
                " '' , '' , 1   );");
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2018, 'caja', 'Una caja llena de trastos', 'Aqui no hay nada que me sirva', " +
                "'scene', 'hidden' , 430, 175, 30, 40," +
                " '', '','finished'," +
                " 2018, 'scene' , '' , '' , 1  );");

        // Items 2019 and 2020 are both listed in scene 114, at neighbouring areas (185,80 and
        // 175,80).
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2019, 'rueda', 'Una vieja rueda', 'Una rueda vieja y rota', " +
                "'scene', 'hidden' , 185, 80, 35, 35," +
                " '', '', 'finished'," +
                " 2019, 'scene' , '' , '' , 1  );");
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2020, 'varilla', 'Una varilla desprendida de una rueda', 'Es de hierro', " +
                "'scene', 'hidden' , 175, 80, 10, 30," +
                " '2021', '2022', 'finished'," +
                " 2020, 'inventory' , '' , '' , 1  );");
        // Items 2020 and 2021 name each other in their combines lists, and both give combined
        // '2022'. Item 2021 has usedState 'scene' and item 2020 has 'finished'.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2021, 'piedra', 'Una piedra firmemente sujeta al suelo', 'Parece yesca', " +
                "'scene', 'hidden' , 60, 170, 35, 35," +
                " '2020', '2022', 'scene'," +
                " 2021, 'scene' , '' , '' , 1  );");
        // Item 2022 starts hidden and combines with '2006' to give '2023'. Item 2006 lists the
        // same pairing ('2022' → '2023'), so both sides of the combination agree.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2022, 'varilla al rojo vivo', 'La varilla está que quema', '', " +
                "'hidden','inventory' , 60, 170, 20, 20," +
                " '2006', '2023','finished'," +
                " 2022, 'inventory' , '' , '' , 1 );");    
        // Item 2023 is the last in the chain 2020/2021 → 2022 → 2023, and it is the item on door
        // 1031.
        items.add("insert into items_dat  (" +
                " id  ,  nombre ," +
                "\tdescripcion  , textoAyuda  ," +
                "state , stateNew , x  , y  , width  , height  , combines  ," +
                "combined  ,usedState,\timageID  , \ttouched , consecuencias , " +
                "consecuenceStates , maxInInventory  ) " +
                " values (2023, 'mecha encendida', 'Un trozo de cuerda ardiendo', '', " +
                "'hidden', 'inventory' ,  60, 170, 20, 20," +
                " '', '','finished'," +
                " 2023, 'inventory' , '' , '' , 1  );");    


        // Scene 115 lists doors 1034 and 1037, which are added in the next two statements.
        scenes.add("insert into scenes_dat" +
                " values (115, 'puerta', 'Vaya, esa puerta irradia una luz extraña', " +
                      "'', '', '1034,1037' , 115, 'active');");

       // These door inserts go into the scenes list, so they run during the scene loop of
       // doInserts. This works because the doors table is created before any insert runs. Door
       // 1034 has scene value 999, the final scene.
       scenes.add("insert into doors_dat " +
               "  values (1034 , 999  ,  2011 \t,  'La puerta tiene una hendidura circular'  , 200, 80, 80, 90 ); ");
       scenes.add("insert into doors_dat " +
               "  values (1037 , 111  ,  0 \t,  ''  , 400, 80, 80, 240 ); ");

       // Scene 999 lists no doors (''), and its items column is NULL. Its imageID is the quoted
       // text '999', which integer affinity stores as 999.
       scenes.add("insert into scenes_dat " +
                " values (999, 'fin', 'Fin de la 1a parte', " +
                "'', null, '', '999', 'active');");
    }

    /**
     * The tables must already exist, since this only executes inserts. No foreign keys are
     * declared, so SQLite does not require the scene, item, door, animation order. Any failing
     * statement throws out of this method into the caller's catch, and later strings are skipped.
     */
    private void doInserts(SQLiteDatabase db){

        // load is called here, not in the constructor, so the lists are filled only when tables
        // are actually being (re)built. This relies on the caller having emptied the lists just
        // before.
        load();

        // Each string is a complete single SQL statement ending in ';', which execSQL accepts. A
        // statement with two commands would not fit here, because execSQL runs only one.
        for( String idest : scenes){
            db.execSQL(idest);
        }
        for( String iitem : items){
            db.execSQL(iitem);
        }
        for( String idoor : doors){
            db.execSQL(idoor);
        }
        for( String ianima : animat){
            db.execSQL(ianima);
        }
    }

    /**
     * Called by SQLiteOpenHelper when the database file has no tables yet. It creates the four
     * tables and seeds them, but drops nothing first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.log(Level.WARNING, " onCreate  ");
        // Reset before doInserts so the static lists hold one copy of each insert even if another
        // instance already loaded them in this process.
        scenes = new ArrayList<String>();
        items = new ArrayList<String>();
        doors = new ArrayList<String>();
        animat = new ArrayList<String>();

        // CREATE statements run first because doInserts inserts into all four tables. If a CREATE
        // fails, the inserts are skipped entirely.
        try{
            db.execSQL(scenes_dat);
            db.execSQL(items_dat);
            db.execSQL(doors_dat);
            db.execSQL(animations);
            logger.log(Level.WARNING, "onCreate - TABLAS CREADAS ");
            doInserts(db);
            logger.log(Level.WARNING, "onCreate - INSERTS REALIZADOS ");
        }catch(Exception e){
            // The exception is only logged and printed, not rethrown, so onCreate returns normally
            // to SQLiteOpenHelper even when the schema or data is incomplete.
            logger.log(Level.WARNING, " onCreate EXCEPCION  ");
            e.printStackTrace();
        }
    }

    /**
     * Does not look at oldVersion or newVersion. Any version change drops all four tables and
     * rebuilds them from the seed data, so values changed since creation, such as item states, are
     * replaced.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try{
            scenes = new ArrayList<String>();
            items = new ArrayList<String>();
            doors = new ArrayList<String>();
            animat = new ArrayList<String>();

            logger.log(Level.WARNING, " onUpgrade  ");
            // IF EXISTS lets each drop succeed when a table is missing, for example after an
            // earlier onCreate that failed partway.
            db.execSQL("DROP TABLE IF EXISTS " + SCENES);
            db.execSQL("DROP TABLE IF EXISTS " + ITEMS+" ");
            db.execSQL("DROP TABLE IF EXISTS " + DOORS);
            db.execSQL("DROP TABLE IF EXISTS " + ANIMATIONS);
            logger.log(Level.WARNING, " onUpgrade TABLAS BORRADAS ");
            // Same CREATE, then insert, sequence as onCreate. Since the tables were just dropped,
            // the seed ids cannot collide with old rows.
            db.execSQL(scenes_dat);
            db.execSQL(items_dat);
            db.execSQL(doors_dat);
            db.execSQL(animations);
            logger.log(Level.WARNING, " onUpgrade TABLAS CREADAS ");
            doInserts(db);
            logger.log(Level.WARNING, " onUpgrade - INSERTS realizados ");
        }catch(Exception e){
            // Swallowed like in onCreate, so the upgrade is reported as finished even if the
            // rebuild stopped halfway.
            logger.log(Level.WARNING, " onUpgrade EXCEPCION  ");
            e.printStackTrace();
        }
    }

    /**
     * Public equivalent of onUpgrade for the database passed in. It runs the same drop, create and
     * insert steps without any version check, so calling it replaces all four tables with the seed
     * rows.
     */
    public void initDatabase(SQLiteDatabase db){

        try{
            // The reset comes before the drops so the lists are empty for this run's load, even if
            // the drops or creates then throw.
            scenes = new ArrayList<String>();
            items = new ArrayList<String>();
            doors = new ArrayList<String>();
            animat = new ArrayList<String>();
            // Drop order does not matter here, because no table references another through a
            // declared key.
            db.execSQL("DROP TABLE IF EXISTS " + SCENES);
            db.execSQL("DROP TABLE IF EXISTS " + ITEMS +"   ");
            db.execSQL("DROP TABLE IF EXISTS " + DOORS);
            db.execSQL("DROP TABLE IF EXISTS " + ANIMATIONS);
            logger.log(Level.WARNING, " initDatabase TABLAS BORRADAS ");
            db.execSQL(scenes_dat);
            db.execSQL(items_dat);
            db.execSQL(doors_dat);
            db.execSQL(animations);
            logger.log(Level.WARNING, " initDatabase TABLAS CREADAS ");
            // Runs load again, so it depends on the four list resets above.
            doInserts(db);
            logger.log(Level.WARNING, " initDatabase INSERTS REALIZADOS  ");
        }catch(Exception e){
            // On failure, the tables may be dropped but not recreated, or recreated but only
            // partly filled. The caller cannot tell, because the exception does not leave this
            // method.
            logger.log(Level.WARNING, " initDatabase EXCEPCION  ");
            e.printStackTrace();
        }
    }


}
