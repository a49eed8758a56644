/*
 * Lets the user pick up to six small PNG images, one per part slot, previews them together, and
 * writes one sprite sheet of rotated frames for each picked part into a chosen folder. Picking an
 * image or a folder runs ucb, which redraws the preview and enables the build button only once at
 * least one part and an output folder exist. Compile takes the frame layout from gmode: one of two
 * fixed layouts, or a custom layout entered per part in a modal dialog. The custom values live in
 * six four-slot arrays and can be saved to or loaded from a file of doubles. The chosen language
 * and look and feel are kept in a small file named data in the working directory, which readData
 * applies again when showgui runs.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Every handler below reads and writes this frame's fields directly. No constructor is declared,
 * so nothing is built until showgui is called.
 */
public class GUI extends JFrame {

    GUI gui;
    /**
     * Output folder for the sprite sheets. It stays null until a folder is chosen through jb8 or a
     * click on jtf1, and ucb keeps the build button disabled while it is null.
     */
    public String outputPath; //путь вывода
    /**
     * Each of the six File fields holds the image picked for one part. A field is set only after
     * the image passes the size check in its button handler, and resetbtnActionPerformed clears
     * all of them together. getloaded counts the non-null ones, and Compile skips any that are
     * null.
     */
    public File engimg = null; //двигатель
    public File fndimg = null; //крыло
    public File hlmtimg = null; //шлем
    public File armimg = null; //рука
    public File legimg = null; //нога
    public File bodyimg = null; //тело
    public boolean compiled;
    /**
     * Frame layout mode: 1 and 2 select the two built-in layouts, and 3 selects the custom values
     * from the arrays below. It is set by jrb from the radio buttons and by jb10ActionPerformed.
     */
    public int gmode = 1;
    /**
     * Rendering hint that rotate passes to Graphics2D. The quality menu swaps it between the
     * quality and speed values, and it starts at quality to match the preselected HQ item.
     */
    public Object type = RenderingHints.VALUE_RENDER_QUALITY;
    /**
     * Class name of the look and feel in use. It is updated only when setLAF succeeds, and
     * writeData writes it to the data file.
     */
    String guilafcn = UIManager.getSystemLookAndFeelClassName();
    /**
     * Index of the interface language, one of RUS, UKR or ENG; setLang sets it and writeData
     * stores it.
     */
    public int lang = 0;
    static int RUS = 0;
    static int UKR = 1;
    static int ENG = 2;
    int pt = 0;
    /**
     * Custom layout for the engine, indexed as [0] rotation step in degrees, [1] frame count, [2]
     * columns, [3] rows; saveCustom, updateCustom and Compile all use this order. The five arrays
     * that follow hold the same for fender, helmet, arm, leg and body, matching jcb2 indexes 1 to
     * 5.
     */
    double[] edata = new double[4];
    double[] fdata = new double[4];
    double[] hdata = new double[4];
    double[] adata = new double[4];
    double[] ldata = new double[4];
    double[] bdata = new double[4];
    /**
     * One chooser shared by every picker, so each picker opens in the folder the previous one left
     * it in. The settings load and save handlers replace it with a new instance, and setLAF
     * refreshes whichever instance is current.
     */
    public JFileChooser chooser;
    Color[] guic = new Color[50];
    /**
     * Set to true once the frame has been disposed, through formWindowClosed.
     */
    boolean needexit = false;
    
    /**
     * Builds the components, applies the stored settings and shows the frame centred on screen;
     * the steps run in the fixed order commented below.
     */
    public void showgui() {
        // The chooser must exist before readData runs, because setLAF passes it to
        // updateComponentTreeUI.
        chooser = new JFileChooser();
        initComponents();
        // Packing the custom dialog now gives it a size, so jrb3ActionPerformed can centre it from
        // getWidth and getHeight before it is first shown.
        jd1.pack();
        // The groups make each set of radio menu items exclusive; initComponents adds these items
        // to menus but not to groups.
        bg2.add(HQ);
        bg2.add(LQ);
        bg3.add(syslaf);
        bg3.add(mlaf);
        bg3.add(nlaf);
        // Must run after initComponents because it sets texts and selections on the components. It
        // can repack the frame through setLAF, so centring comes after it.
        readData();
        try {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            // Centring uses the packed size: a 1920x1080 screen and a 600x300 frame give a
            // top-left corner at 660, 390.
            int x = (screen.width - this.getWidth()) / 2;
            int y = (screen.height - this.getHeight()) / 2;
            this.setLocation(x, y);
        } catch (Exception ex) {
        }
        // The resource path has no leading slash, so it resolves relative to this class's package.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("icons/ico.png"))); //иконка
        this.setVisible(true);
    }

    /**
     * Creates every component of the main frame, the custom layout dialog jd1 and the about dialog
     * jd2, wires each listener to a handler method below, and lays everything out with
     * GroupLayout. The starting texts are the same Russian ones that setLang applies for RUS.
     */
    private void initComponents() {

        // Collects the beans bindings created below; they take effect only when bind runs near the
        // end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        bg1 = new javax.swing.ButtonGroup();
        jd1 = new javax.swing.JDialog();
        jcb2 = new javax.swing.JComboBox<>();
        jl9 = new javax.swing.JLabel();
        jtf2 = new javax.swing.JTextField();
        jl10 = new javax.swing.JLabel();
        jtf3 = new javax.swing.JTextField();
        jtf4 = new javax.swing.JTextField();
        jl11 = new javax.swing.JLabel();
        jtf5 = new javax.swing.JTextField();
        jl12 = new javax.swing.JLabel();
        jb10 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        bg2 = new javax.swing.ButtonGroup();
        jd2 = new javax.swing.JDialog();
        jl13 = new javax.swing.JLabel();
        jl14 = new javax.swing.JLabel();
        jb12 = new javax.swing.JButton();
        jl15 = new javax.swing.JLabel();
        js1 = new javax.swing.JSeparator();
        bg3 = new javax.swing.ButtonGroup();
        engc = new javax.swing.JButton();
        fndc = new javax.swing.JButton();
        hlmtc = new javax.swing.JButton();
        armc = new javax.swing.JButton();
        legc = new javax.swing.JButton();
        bodyc = new javax.swing.JButton();
        jl1 = new javax.swing.JLabel();
        jl2 = new javax.swing.JLabel();
        jl3 = new javax.swing.JLabel();
        jl4 = new javax.swing.JLabel();
        jl5 = new javax.swing.JLabel();
        jl6 = new javax.swing.JLabel();
        jtf1 = new javax.swing.JTextField();
        jb7 = new javax.swing.JButton();
        jb8 = new javax.swing.JButton();
        jrb1 = new javax.swing.JRadioButton();
        jrb2 = new javax.swing.JRadioButton();
        resetbtn = new javax.swing.JButton();
        jrb3 = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        MB = new javax.swing.JMenuBar();
        SM = new javax.swing.JMenu();
        QM = new javax.swing.JMenu();
        HQ = new javax.swing.JRadioButtonMenuItem();
        LQ = new javax.swing.JRadioButtonMenuItem();
        VM = new javax.swing.JMenu();
        LM = new javax.swing.JMenu();
        RUMI = new javax.swing.JMenuItem();
        UAMI = new javax.swing.JMenuItem();
        ENMI = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        lafM = new javax.swing.JMenu();
        syslaf = new javax.swing.JRadioButtonMenuItem();
        mlaf = new javax.swing.JRadioButtonMenuItem();
        nlaf = new javax.swing.JRadioButtonMenuItem();
        HM = new javax.swing.JMenu();
        AMI = new javax.swing.JMenuItem();

        // The window close button does nothing on this dialog, so only jb10 hides it, after
        // storing the entered values.
        jd1.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jd1.setTitle("Свои параметры");
        // Modal, so setVisible(true) in jrb3ActionPerformed blocks until jb10ActionPerformed hides
        // the dialog.
        jd1.setModal(true);
        jd1.setResizable(false);
        jd1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jd1ComponentShown(evt);
            }
        });

        // Item order must match the data arrays: index 0 engine, 1 fender, 2 helmet, 3 arm, 4 leg,
        // 5 body. setLang rebuilds the model in the same order.
        jcb2.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Движок", "Крыло", "Шлем", "Рука", "Нога", "Тело" }));
        // Opening the list stores the fields into the array of the part still selected, before the
        // user's choice changes the index.
        jcb2.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                jcb2PopupMenuWillBecomeVisible(evt);
            }
        });
        // After a selection, the fields are refilled from the newly chosen part's array.
        jcb2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcb2ActionPerformed(evt);
            }
        });

        jl9.setText("Шаг:");

        jtf2.setText("11.25");
        jtf2.setMargin(new java.awt.Insets(1, 1, 1, 1));
        jtf2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jtf2ActionPerformed(evt);
            }
        });

        jl10.setText("Кол-во:");

        jtf3.setText("32");
        jtf3.setMargin(new java.awt.Insets(1, 1, 1, 1));

        jtf4.setText("6");
        jtf4.setMargin(new java.awt.Insets(1, 1, 1, 1));

        jl11.setText("По гориз.");

        jtf5.setText("6");
        jtf5.setMargin(new java.awt.Insets(1, 1, 1, 1));

        jl12.setText("По верт.");

        jb10.setText("OK");
        jb10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb10ActionPerformed(evt);
            }
        });

        jButton1.setText("Открыть...");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Сохранить...");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Stacks the combo box, the four label-and-field rows and the three buttons in one column.
        javax.swing.GroupLayout jd1Layout = new javax.swing.GroupLayout(jd1.getContentPane());
        jd1.getContentPane().setLayout(jd1Layout);
        jd1Layout.setHorizontalGroup(
            jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jd1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jcb2, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jb10, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                    .addComponent(jButton2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jd1Layout.createSequentialGroup()
                        .addComponent(jl9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtf2))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jd1Layout.createSequentialGroup()
                        .addComponent(jl11)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtf4))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jd1Layout.createSequentialGroup()
                        .addComponent(jl10)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtf3, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jd1Layout.createSequentialGroup()
                        .addComponent(jl12)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtf5, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jd1Layout.setVerticalGroup(
            jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jd1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jcb2, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jl9)
                    .addComponent(jtf2, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jl10)
                    .addComponent(jtf3, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jl11)
                    .addComponent(jtf4, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jd1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jl12)
                    .addComponent(jtf5, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addComponent(jb10, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addContainerGap())
        );

        // jd2 is never packed, so this minimum size is what sizes it.
        jd2.setMinimumSize(new java.awt.Dimension(319, 163));
        jd2.setModal(true);
        jd2.setResizable(false);

        jl13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl13.setText("Автор: skinmaker");

        jl14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl14.setText("Заходите на skins.example");

        jb12.setText("Закрыть");
        jb12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb12ActionPerformed(evt);
            }
        });

        jl15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl15.setText("Gravity Defied Skin Creator Java Edition");

        javax.swing.GroupLayout jd2Layout = new javax.swing.GroupLayout(jd2.getContentPane());
        jd2.getContentPane().setLayout(jd2Layout);
        jd2Layout.setHorizontalGroup(
            jd2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 319, Short.MAX_VALUE)
            .addGroup(jd2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jd2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jl15, javax.swing.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                    .addComponent(jl13, javax.swing.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(js1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jd2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jl14, javax.swing.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jd2Layout.createSequentialGroup()
                .addGap(122, 122, 122)
                .addComponent(jb12)
                .addContainerGap(120, Short.MAX_VALUE))
        );
        jd2Layout.setVerticalGroup(
            jd2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 126, Short.MAX_VALUE)
            .addGroup(jd2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jl15)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jl13)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(js1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jl14)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jb12)
                .addContainerGap())
        );

        // Disposing the frame on close fires windowClosed, which the listener added below relies
        // on.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setForeground(java.awt.Color.white);
        // The title and the resizable flag are set through bindings from the beans binding
        // library, not through direct setter calls.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("GD Skin Creator Java"), this, org.jdesktop.beansbinding.BeanProperty.create("title"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("0"), this, org.jdesktop.beansbinding.BeanProperty.create("resizable"));
        bindingGroup.addBinding(binding);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // Absolute resource paths resolved from the classpath root; each of the six part buttons
        // shows its icon next to its text.
        engc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/eng.png"))); // NOI18N
        engc.setText("Движок");
        engc.setIconTextGap(0);
        engc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        engc.setPreferredSize(new java.awt.Dimension(80, 25));
        engc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                engcActionPerformed(evt);
            }
        });

        fndc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/fnd.png"))); // NOI18N
        fndc.setText("Крыло");
        fndc.setIconTextGap(2);
        fndc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        fndc.setPreferredSize(new java.awt.Dimension(80, 25));
        fndc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fndcActionPerformed(evt);
            }
        });

        hlmtc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/hlmt.png"))); // NOI18N
        hlmtc.setText("Шлем");
        hlmtc.setIconTextGap(2);
        hlmtc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        hlmtc.setPreferredSize(new java.awt.Dimension(80, 25));
        hlmtc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hlmtcActionPerformed(evt);
            }
        });

        armc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/arm.png"))); // NOI18N
        armc.setText("Рука");
        armc.setIconTextGap(2);
        armc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        armc.setPreferredSize(new java.awt.Dimension(80, 25));
        armc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                armcActionPerformed(evt);
            }
        });

        legc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/leg.png"))); // NOI18N
        legc.setText("Нога");
        legc.setIconTextGap(2);
        legc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        legc.setPreferredSize(new java.awt.Dimension(80, 25));
        legc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                legcActionPerformed(evt);
            }
        });

        bodyc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/body.png"))); // NOI18N
        bodyc.setText("Тело");
        bodyc.setIconTextGap(2);
        bodyc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bodyc.setPreferredSize(new java.awt.Dimension(80, 25));
        bodyc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bodycActionPerformed(evt);
            }
        });

        // The six bordered labels are thumbnails of the picked images: jl2 engine, jl3 fender, jl4
        // helmet, jl5 arm, jl6 leg and jl1 body, laid out in that order above the matching
        // buttons.
        jl1.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jl2.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jl2.setMaximumSize(new java.awt.Dimension(22, 15));
        jl2.setMinimumSize(new java.awt.Dimension(22, 15));

        jl3.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl3.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jl4.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jl5.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl5.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        jl6.setBackground(UIManager.getDefaults().getColor("Button.light"));
        jl6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jl6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jl6.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // Read-only. A mouse click opens the same folder picker as jb8, and the chosen path
        // replaces this placeholder text.
        jtf1.setEditable(false);
        jtf1.setText("Сохранить в...");
        jtf1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtf1MouseClicked(evt);
            }
        });

        jb7.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jb7.setText("Собрать");
        // Starts disabled; only ucb enables it, once a part and an output folder have both been
        // chosen.
        jb7.setEnabled(false);
        jb7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Compilebtn(evt);
            }
        });

        jb8.setText("Обзор...");
        jb8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb8ActionPerformed(evt);
            }
        });

        // bg1 keeps exactly one of the three layout radio buttons selected. jrb1 starts selected,
        // which matches the initial gmode of 1.
        bg1.add(jrb1);
        jrb1.setSelected(true);
        jrb1.setText("Оригинальная версия");
        jrb1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrb1ActionPerformed(evt);
            }
        });

        bg1.add(jrb2);
        jrb2.setText("Мод GD Car от skinmaker");
        jrb2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrb2ActionPerformed(evt);
            }
        });

        resetbtn.setText("Сбросить");
        // A successful image pick enables it, and the reset itself disables it again.
        resetbtn.setEnabled(false);
        resetbtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetbtnActionPerformed(evt);
            }
        });

        bg1.add(jrb3);
        jrb3.setText("Свой...");
        jrb3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrb3ActionPerformed(evt);
            }
        });

        SM.setText("Настройки");

        QM.setText("Качество");

        // Starts selected to match the initial value of type.
        HQ.setSelected(true);
        HQ.setText("Высокое");
        HQ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HQActionPerformed(evt);
            }
        });
        QM.add(HQ);

        LQ.setText("Низкое");
        LQ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LQActionPerformed(evt);
            }
        });
        QM.add(LQ);

        SM.add(QM);

        MB.add(SM);

        VM.setText("Вид");

        LM.setText("Язык");

        RUMI.setText("Русский");
        RUMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RUMIActionPerformed(evt);
            }
        });
        LM.add(RUMI);

        UAMI.setText("Український");
        UAMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UAMIActionPerformed(evt);
            }
        });
        LM.add(UAMI);

        ENMI.setText("English");
        ENMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ENMIActionPerformed(evt);
            }
        });
        LM.add(ENMI);

        VM.add(LM);

        VM.add(jSeparator1);

        lafM.setText("Дизайн");

        syslaf.setText("По умолчанию");
        syslaf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                syslafActionPerformed(evt);
            }
        });
        lafM.add(syslaf);

        mlaf.setText("Metal");
        mlaf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mlafActionPerformed(evt);
            }
        });
        lafM.add(mlaf);

        nlaf.setText("Nimbus");
        nlaf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nlafActionPerformed(evt);
            }
        });
        lafM.add(nlaf);

        VM.add(lafM);

        MB.add(VM);

        HM.setText("Помощь");

        AMI.setText("О Программе");
        AMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AMIActionPerformed(evt);
            }
        });
        HM.add(AMI);

        MB.add(HM);

        setJMenuBar(MB);

        // Main layout, top to bottom: the output folder row, the row of six thumbnails, the row of
        // six part buttons, and a row holding the layout radio buttons, the preview label jLabel1
        // and the build button.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jtf1, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jb8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 297, Short.MAX_VALUE)
                        .addComponent(resetbtn))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jl2, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jl3, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jl4, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jl5, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jl6, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jl1, javax.swing.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(engc, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fndc, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hlmtc, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(armc, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(legc, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bodyc, javax.swing.GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(jrb3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jrb2, javax.swing.GroupLayout.Alignment.LEADING))
                            .addComponent(jrb1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 232, Short.MAX_VALUE)
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jb7, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtf1, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(jb8, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(resetbtn, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jl3, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jl2, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jl4, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jl5, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jl6, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jl1, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fndc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hlmtc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(armc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(legc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bodyc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(engc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jrb1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jrb2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jrb3))
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jb7, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Applies the title and resizable bindings; pack then sizes the frame with them in place.
        bindingGroup.bind();

        pack();
    }

    /**
     * Lets the user pick a PNG for the fender. The five other part handlers below follow the same
     * steps, each with its own thumbnail label and File field.
     */
    private void fndcActionPerformed(ActionEvent evt) {
        // Clears filters left by earlier dialogs, such as the settings file filter, before the PNG
        // filter is set.
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        // Blocks until the dialog closes. On cancel nothing changes, but ucb still runs.
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                // ImageIO.read returns null for a file it cannot decode. The exception that
                // getWidth then throws is caught below, leaving the part unchanged and showing no
                // message.
                img = ImageIO.read(file);
                // Both sides must be strictly under 50 pixels. A 49x49 image is accepted, while
                // 50x10 or 10x50 shows the error and keeps any image picked earlier for this part.
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl3.setIcon(new ImageIcon(img));
                    // Reset becomes available as soon as any part is loaded.
                    resetbtn.setEnabled(true);
                    fndimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        // Redraws the preview and decides again whether the build button is enabled.
        ucb();
    }

    /**
     * Helmet picker: on success the thumbnail goes to jl4 and the file to hlmtimg.
     */
    private void hlmtcActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                img = ImageIO.read(file);
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl4.setIcon(new ImageIcon(img));
                    resetbtn.setEnabled(true);
                    hlmtimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        ucb();
    }

    /**
     * Arm picker: on success the thumbnail goes to jl5 and the file to armimg.
     */
    private void armcActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                img = ImageIO.read(file);
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl5.setIcon(new ImageIcon(img));
                    resetbtn.setEnabled(true);
                    armimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        ucb();
    }

    /**
     * Leg picker: on success the thumbnail goes to jl6 and the file to legimg.
     */
    private void legcActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                img = ImageIO.read(file);
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl6.setIcon(new ImageIcon(img));
                    resetbtn.setEnabled(true);
                    legimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        ucb();
    }

    /**
     * Body picker: on success the thumbnail goes to jl1 and the file to bodyimg.
     */
    private void bodycActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                img = ImageIO.read(file);
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl1.setIcon(new ImageIcon(img));
                    resetbtn.setEnabled(true);
                    bodyimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        ucb();
    }

    /**
     * Engine picker: on success the thumbnail goes to jl2 and the file to engimg.
     */
    private void engcActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("Portable Network Graphics (PNG)", "png");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                BufferedImage img = null;
                File file = chooser.getSelectedFile();
                System.out.println(file.getAbsolutePath());
                img = ImageIO.read(file);
                if (img.getWidth() < 50 && img.getHeight() < 50) { //если размер меньше 50 на 50
                    jl2.setIcon(new ImageIcon(img));
                    resetbtn.setEnabled(true);
                    engimg = file;
                } else {
                    JOptionPane.showMessageDialog(null, "Размер изображения превышает допустимый (50х50)", "GDSC", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
            }
        }
        ucb();
    }

    /**
     * Picks the output folder. The shared chooser is switched to directories only, and its
     * selection becomes outputPath and the text of jtf1.
     */
    private void jb8ActionPerformed(ActionEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File savedir = chooser.getSelectedFile();
            outputPath = savedir.getPath();
            jtf1.setText(outputPath);
        }
        ucb();
    }

    /**
     * Build button handler; all of the work happens in Compile.
     */
    private void Compilebtn(ActionEvent evt) {
        Compile();
    }

    /**
     * Drops all six picked parts and their thumbnails at once. The custom arrays, the output
     * folder and the layout mode are kept.
     */
    private void resetbtnActionPerformed(ActionEvent evt) {
        engimg = null;
        fndimg = null;
        hlmtimg = null;
        armimg = null;
        legimg = null;
        bodyimg = null;
        jl1.setIcon(null);
        jl2.setIcon(null);
        jl3.setIcon(null);
        jl4.setIcon(null);
        jl5.setIcon(null);
        jl6.setIcon(null);
        resetbtn.setEnabled(false);
        // With no parts loaded, ucb draws an empty preview and disables the build button.
        ucb();
    }

    /**
     * Each of the three radio handlers recomputes gmode from whichever button is selected.
     */
    private void jrb1ActionPerformed(ActionEvent evt) {
        jrb();
    }

    private void jrb2ActionPerformed(ActionEvent evt) {
        jrb();
    }

    /**
     * Choosing the custom layout sets gmode to 3, then opens the custom dialog centred on screen.
     */
    private void jrb3ActionPerformed(ActionEvent evt) {
        jrb();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screen.width - this.jd1.getWidth()) / 2;
        int y = (screen.height - this.jd1.getHeight()) / 2;
        jd1.setLocation(x, y);
        // The dialog is modal, so this call returns only after jb10 hides it.
        jd1.setVisible(true);
    }

    /**
     * Each language item relabels every component, then stores the choice together with the
     * current look and feel.
     */
    private void ENMIActionPerformed(ActionEvent evt) {
        setLang(ENG);
        writeData();
    }

    private void UAMIActionPerformed(ActionEvent evt) {
        setLang(UKR);
        writeData();
    }

    private void RUMIActionPerformed(ActionEvent evt) {
        setLang(RUS);
        writeData();
    }

    /**
     * Shows the about dialog centred on screen; it is modal and jb12 hides it.
     */
    private void AMIActionPerformed(ActionEvent evt) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screen.width - this.jd2.getWidth()) / 2;
        int y = (screen.height - this.jd2.getHeight()) / 2;
        jd2.setLocation(x, y);
        jd2.setVisible(true);
    }

    private void jb12ActionPerformed(ActionEvent evt) {
        jd2.setVisible(false);
    }

    /**
     * Stores the fields for the part shown in jcb2 before the dialog closes, so the last edits
     * reach the array, and forces custom mode.
     */
    private void jb10ActionPerformed(ActionEvent evt) {
        saveCustom();
        gmode = 3;
        jd1.setVisible(false);
    }

    /**
     * Runs after the selection has changed; by then the popup handler has already stored the
     * previous part's fields.
     */
    private void jcb2ActionPerformed(ActionEvent evt) {
        updateCustom();
    }

    private void jtf2ActionPerformed(ActionEvent evt) {
        System.out.println("woo");
    }

    /**
     * Fills the fields from the array of the part that jcb2 shows each time the dialog appears. On
     * first show they read 0.0 and 0, because the arrays start zeroed, and they replace the texts
     * set in initComponents.
     */
    private void jd1ComponentShown(ComponentEvent evt) {
        updateCustom();
    }

    /**
     * Affects only sheets built and previews drawn afterwards, because rotate reads type on each
     * call.
     */
    private void HQActionPerformed(ActionEvent evt) {
        type = RenderingHints.VALUE_RENDER_QUALITY;
    }

    private void LQActionPerformed(ActionEvent evt) {
        type = RenderingHints.VALUE_RENDER_SPEED;
    }

    /**
     * Fires before the selection can change, so the values typed for the part still shown are
     * stored under that part's own index.
     */
    private void jcb2PopupMenuWillBecomeVisible(PopupMenuEvent evt) {
        saveCustom();
    }

    /**
     * Saves all six custom layouts to a settings file. The fields on screen are stored first so
     * that they are included.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        saveCustom();
        // A new chooser replaces the shared one, so later pickers start from this instance.
        chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("GD Skin Settings (GDSS)", "gdss");
        chooser.setFileFilter(filter);
        // Preselects a name consisting only of the extension, for the user to type a name in front
        // of.
        chooser.setSelectedFile(new File(".gdss"));
        int returnVal = chooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File sfile = chooser.getSelectedFile();
            String ap = sfile.getAbsolutePath();
            // Adds the extension when it is missing: a chosen name of skin becomes skin.gdss,
            // while skin.gdss stays as it is.
            if (!ap.endsWith(".gdss")) {
                sfile = new File(ap + ".gdss");
            }
            System.out.println(sfile);
            try {
                DataOutputStream os = new DataOutputStream(new FileOutputStream(sfile));
                // File layout: 24 big-endian doubles, 192 bytes in all, interleaved by slot. Slot
                // 0 of engine, fender, helmet, arm, leg and body comes first, then slot 1 of each,
                // and so on. jButton1ActionPerformed reads them back in this same order.
                for (int i = 0; i < 4; i++) {
                    os.writeDouble(edata[i]);
                    os.writeDouble(fdata[i]);
                    os.writeDouble(hdata[i]);
                    os.writeDouble(adata[i]);
                    os.writeDouble(ldata[i]);
                    os.writeDouble(bdata[i]);
                }
                os.close();
            } catch (Exception ex) {
                showMessage("Исключение:" + ex);
            }
        }
    }

    /**
     * The same folder pick as jb8ActionPerformed, started by clicking the read-only field.
     */
    private void jtf1MouseClicked(MouseEvent evt) {
        chooser.resetChoosableFileFilters();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File savedir = chooser.getSelectedFile();
            outputPath = savedir.getPath();
            jtf1.setText(outputPath);
        }
        ucb();
    }

    private void formWindowClosed(WindowEvent evt) {
        needexit = true;
    }

    /**
     * Loads a settings file written by jButton2ActionPerformed into the six arrays, then refreshes
     * the fields for the selected part.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter filter = new FileNameExtensionFilter("GD Skin Settings (GDSS)", "gdss");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File sfile = chooser.getSelectedFile();
            // Values are read in the same interleaved order they were written. A file shorter than
            // 192 bytes throws EOFException part way, leaving the arrays filled up to that point
            // and showing the exception text.
            try (DataInputStream is = new DataInputStream(new FileInputStream(sfile))) {
                for (int i = 0; i < 4; i++) {
                    edata[i] = is.readDouble();
                    fdata[i] = is.readDouble();
                    hdata[i] = is.readDouble();
                    adata[i] = is.readDouble();
                    ldata[i] = is.readDouble();
                    bdata[i] = is.readDouble();
                }
            } catch (Exception ex) {
                showMessage("Исключение:" + ex);
            }
        }
        // Runs even on cancel or failure, so the fields always show what the arrays now hold.
        updateCustom();
    }

    /**
     * Each look-and-feel item applies its class, then stores it together with the language.
     */
    private void syslafActionPerformed(ActionEvent evt) {
        setLAF(UIManager.getSystemLookAndFeelClassName());
        writeData();
    }

    private void mlafActionPerformed(ActionEvent evt) {
        setLAF("javax.swing.plaf.metal.MetalLookAndFeel");
        writeData();
    }

    private void nlafActionPerformed(ActionEvent evt) {
        setLAF("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        writeData();
    }

    /**
     * Stores the language index and sets every visible text to that language. An index other than
     * RUS, UKR or ENG changes only lang.
     */
    private void setLang(int l) {
        lang = l;
        if (l == RUS) {
            // The output field returns to its placeholder even when a folder has been chosen;
            // outputPath keeps its value.
            jtf1.setText("Сохранить в...");
            jb8.setText("Обзор...");
            resetbtn.setText("Сбросить");
            engc.setText("Движок");
            fndc.setText("Крыло");
            hlmtc.setText("Шлем");
            armc.setText("Рука");
            legc.setText("Нога");
            bodyc.setText("Тело");
            jrb1.setText("Оригинальная версия");
            jrb2.setText("Мод GD Car от skinmaker");
            jrb3.setText("Свой...");
            jb7.setText("Собрать");
            SM.setText("Настройки");
            QM.setText("Качество");
            HQ.setText("Высокое");
            LQ.setText("Низкое");
            HM.setText("Помощь");
            AMI.setText("О программе");
            LM.setText("Язык");
            jl15.setText("Gravity Defied Skin Creator Java Edition");
            jl13.setText("Автор: skinmaker");
            jl14.setText("Заходите на skins.example");
            jb12.setText("Закрыть");
            VM.setText("Вид");
            lafM.setText("Дизайн");
            // A new model replaces the part list, in the same order as the data arrays, and its
            // first item becomes the selection.
            jcb2.setModel(new DefaultComboBoxModel<String>(new String[]{"Движок", "Крыло", "Шлем", "Рука", "Нога", "Тело"}));
            jl9.setText("Шаг:");
            jl10.setText("Кол-во:");
            jl11.setText("По гориз.");
            jl12.setText("По верт.");
            jb10.setText("OK");
            jButton1.setText("Открыть...");
            jButton2.setText("Сохранить...");
            syslaf.setText("По умолчанию");
        } else if (l == UKR) {
            jtf1.setText("Зберегти як ...");
            jb8.setText("Огляд ...");
            resetbtn.setText("Скинути");
            engc.setText("Двигун");
            fndc.setText("Крило");
            hlmtc.setText("Шолом");
            armc.setText("Рука ");
            legc.setText("Нога");
            bodyc.setText("Тулуб");
            jrb1.setText("Оригінал GD");
            jrb2.setText("Мод GD Car від skinmaker");
            jrb3.setText("Свій...");
            jb7.setText("Зiбрати");
            SM.setText("Налаштування ");
            QM.setText("Якість");
            HQ.setText("Високе");
            LQ.setText("Низька");
            HM.setText("Допомога");
            AMI.setText("Про програму ");
            LM.setText("Мова");
            jl15.setText("Gravity Defied Skin Creator Java Edition");
            jl13.setText("Автор: skinmaker");
            jl14.setText("Заходьте на skins.example");
            jb12.setText("Закрити");
            VM.setText("Вид");
            lafM.setText("Дизайн");
            jcb2.setModel(new DefaultComboBoxModel<String>(new String[]{"Движок", "Крило", "Шолом", "Рука", "Нога", "Тіло"}));
            jl9.setText("Крок:");
            jl10.setText("Кількість:");
            jl11.setText("За гориз.");
            jl12.setText("За верт.");
            jb10.setText("OK");
            jButton1.setText("Відкрити...");
            jButton2.setText("Зберегти...");
            syslaf.setText("Системний");
        } else if (l == ENG) {
            jtf1.setText("Save As...");
            jb8.setText("Browse...");
            resetbtn.setText("Reset");
            engc.setText("Engine");
            fndc.setText("Fender");
            hlmtc.setText("Helmet");
            armc.setText("Arm");
            legc.setText("Leg");
            bodyc.setText("Body");
            jrb1.setText("Original GD");
            jrb2.setText("GD Car mod (by skinmaker)");
            jrb3.setText("Custom...");
            jb7.setText("Compile");
            SM.setText("Settings");
            QM.setText("Quality");
            HQ.setText("High");
            LQ.setText("Low");
            HM.setText("Help");
            AMI.setText("About");
            LM.setText("Language");
            jl15.setText("Gravity Defied Skin Creator Java Edition");
            jl13.setText("Author: skinmaker");
            jl14.setText("Visit skins.example");
            jb12.setText("Close");
            VM.setText("View");
            lafM.setText("Design");
            jcb2.setModel(new DefaultComboBoxModel<String>(new String[]{"Engine", "Fender", "Helmet", "Arm", "Leg", "Body"}));
            jl9.setText("Step:");
            jl10.setText("Number:");
            jl11.setText("Horizontal.");
            jl12.setText("Vertical.");
            jb10.setText("OK");
            jButton1.setText("Open...");
            jButton2.setText("Save...");
            syslaf.setText("System");
        }
    }

    /**
     * Switches the look and feel, then refreshes every window and the chooser and repacks;
     * existing components keep their old UI delegates until they are updated.
     */
    private void setLAF(String cn) {
        try {
            UIManager.setLookAndFeel(cn);
            // Recorded only on success, so writeData stores only a class name that has loaded.
            guilafcn = cn;
        } catch (Exception ex) {
            showMessage("Исключение:" + ex);
        }
        // Runs even when the switch failed, in which case it redraws with the unchanged look and
        // feel.
        SwingUtilities.updateComponentTreeUI(this);
        SwingUtilities.updateComponentTreeUI(jd1);
        SwingUtilities.updateComponentTreeUI(jd2);
        SwingUtilities.updateComponentTreeUI(chooser);
        // Packing again lets the frame and jd1 take the preferred sizes of the new look and feel.
        this.pack();
        jd1.pack();
    }

    /**
     * Common follow-up to every pick and reset. It refreshes the preview, then enables the build
     * button only when at least one part is loaded and outputPath is set.
     */
    private void ucb() {
        preparePreview();
        if (getloaded() == 0 || outputPath == null) {
            jb7.setEnabled(false);
        } else {
            jb7.setEnabled(true);
        }
    }

    /**
     * Copies the array of the part selected in jcb2 into the four fields. The three count fields
     * show whole numbers, so a stored 32.0 appears as 32. An index of -1, with nothing selected,
     * changes no field.
     */
    public void updateCustom() {
        int st = jcb2.getSelectedIndex();
        if (st == 0) {
            jtf2.setText(Double.toString(edata[0]));
            jtf3.setText(Integer.toString((int) edata[1]));
            jtf4.setText(Integer.toString((int) edata[2]));
            jtf5.setText(Integer.toString((int) edata[3]));
        }
        if (st == 1) {
            jtf2.setText(Double.toString(fdata[0]));
            jtf3.setText(Integer.toString((int) fdata[1]));
            jtf4.setText(Integer.toString((int) fdata[2]));
            jtf5.setText(Integer.toString((int) fdata[3]));
        }
        if (st == 2) {
            jtf2.setText(Double.toString(hdata[0]));
            jtf3.setText(Integer.toString((int) hdata[1]));
            jtf4.setText(Integer.toString((int) hdata[2]));
            jtf5.setText(Integer.toString((int) hdata[3]));
        }
        if (st == 3) {
            jtf2.setText(Double.toString(adata[0]));
            jtf3.setText(Integer.toString((int) adata[1]));
            jtf4.setText(Integer.toString((int) adata[2]));
            jtf5.setText(Integer.toString((int) adata[3]));
        }
        if (st == 4) {
            jtf2.setText(Double.toString(ldata[0]));
            jtf3.setText(Integer.toString((int) ldata[1]));
            jtf4.setText(Integer.toString((int) ldata[2]));
            jtf5.setText(Integer.toString((int) ldata[3]));
        }
        if (st == 5) {
            jtf2.setText(Double.toString(bdata[0]));
            jtf3.setText(Integer.toString((int) bdata[1]));
            jtf4.setText(Integer.toString((int) bdata[2]));
            jtf5.setText(Integer.toString((int) bdata[3]));
        }
    }

    /**
     * Parses the four fields and stores them in the array of the part selected in jcb2.
     */
    public void saveCustom() {
        int st = jcb2.getSelectedIndex();
        try {
            // All four values are parsed before any is stored. One unparsable field, such as 6a in
            // jtf4, therefore leaves the whole array unchanged, with no message.
            double step = Double.parseDouble(jtf2.getText());
            int clones = Integer.parseInt(jtf3.getText());
            int across = Integer.parseInt(jtf4.getText());
            int down = Integer.parseInt(jtf5.getText());
            if (st == 0) {
                edata[0] = step;
                edata[1] = clones;
                edata[2] = across;
                edata[3] = down;
            }
            if (st == 1) {
                fdata[0] = step;
                fdata[1] = clones;
                fdata[2] = across;
                fdata[3] = down;
            }
            if (st == 2) {
                hdata[0] = step;
                hdata[1] = clones;
                hdata[2] = across;
                hdata[3] = down;
            }
            if (st == 3) {
                adata[0] = step;
                adata[1] = clones;
                adata[2] = across;
                adata[3] = down;
            }
            if (st == 4) {
                ldata[0] = step;
                ldata[1] = clones;
                ldata[2] = across;
                ldata[3] = down;
            }
            if (st == 5) {
                bdata[0] = step;
                bdata[1] = clones;
                bdata[2] = across;
                bdata[3] = down;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds one sprite sheet per loaded part in outputPath, taking columns, rows, frame count,
     * angle step and direction from gmode. It then adds the bundled sprites.png when the folder
     * lacks one and reports completion.
     */
    public void Compile() {
        if (engimg != null) { //если двигатель загружен - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            // Built-in layouts. Mode 1 gives 32 frames 11.25 degrees apart (32 x 11.25 = 360) in a
            // 6 by 6 grid, filling five rows and two cells of the sixth. Mode 2 gives 72 frames 5
            // degrees apart (72 x 5 = 360) in a 9 by 9 grid, leaving the ninth row empty.
            if (gmode != 3) {
                if (gmode == 1) {
                    mx = 6;
                    my = 6;
                    cn = 32;
                    rot = 11.25;
                    rev = -1;
                } else if (gmode == 2) {
                    mx = 9;
                    my = 9;
                    cn = 72;
                    rot = 5;
                    rev = -1;
                }
                // With rev at -1 the angle falls from frame to frame: 360, 348.75, 337.5 and so on
                // in mode 1.
                compilePart(engimg, "engine.png", mx, my, cn, rot, rev);
            } //двигатель
            // In custom mode a part is built only when all four of its values are non-zero;
            // otherwise it is skipped without a message.
            if (gmode == 3 && setted(edata)) {
                mx = (int) edata[2]; //столбцов
                my = (int) edata[3]; //рядов
                cn = (int) edata[1]; //кол-во изображений
                rot = edata[0]; //угол
                rev = -1; //реверс
                compilePart(engimg, "engine.png", mx, my, cn, rot, rev);
            }
        } //двигатель
        // The fender follows exactly the engine's rules, writing fender.png.
        if (fndimg != null) { //если крыло загружено - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            if (gmode != 3) {
                if (gmode == 1) {
                    mx = 6;
                    my = 6;
                    cn = 32;
                    rot = 11.25;
                    rev = -1;
                } else if (gmode == 2) {
                    mx = 9;
                    my = 9;
                    cn = 72;
                    rot = 5;
                    rev = -1;
                }
                compilePart(fndimg, "fender.png", mx, my, cn, rot, rev);
            } //крыло
            if (gmode == 3 && setted(fdata)) {
                mx = (int) fdata[2]; //столбцов
                my = (int) fdata[3]; //рядов
                cn = (int) fdata[1]; //кол-во изображений
                rot = fdata[0]; //угол
                rev = -1; //реверс
                compilePart(fndimg, "fender.png", mx, my, cn, rot, rev);
            }
        } //крыло
        if (hlmtimg != null) { //если шлем загружен - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            // The helmet uses the mode 1 layout in both built-in modes; only custom mode changes
            // it.
            if (gmode != 3) {
                mx = 6;
                my = 6;
                cn = 32;
                rot = 11.25;
                rev = -1;
                compilePart(hlmtimg, "helmet.png", mx, my, cn, rot, rev);
            } //шлем
            if (gmode == 3 && setted(hdata)) {
                mx = (int) hdata[2]; //столбцов
                my = (int) hdata[3]; //рядов
                cn = (int) hdata[1]; //кол-во изображений
                rot = hdata[0]; //угол
                rev = -1; //реверс
                compilePart(hlmtimg, "helmet.png", mx, my, cn, rot, rev);
            }
        } //шлем
        if (armimg != null) { //если рука загружена - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            // Arm, leg and body use 16 frames 11.25 degrees apart, covering 180 degrees, in a 6 by
            // 3 grid in both built-in modes. With rev at 1 the angles rise: 360, 371.25, 382.5 and
            // so on.
            if (gmode != 3) {
                mx = 6;
                my = 3;
                cn = 16;
                rot = 11.25;
                rev = 1;
                // The arm sheet is written as bluearm.png; leg and body follow as blueleg.png and
                // bluebody.png.
                compilePart(armimg, "bluearm.png", mx, my, cn, rot, rev);
            } //рука
            if (gmode == 3 && setted(adata)) {
                mx = (int) adata[2]; //столбцов
                my = (int) adata[3]; //рядов
                cn = (int) adata[1]; //кол-во изображений
                rot = adata[0]; //угол
                rev = 1; //реверс
                compilePart(armimg, "bluearm.png", mx, my, cn, rot, rev);
            }
        } //рука
        if (legimg != null) { //если нога загружена - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            if (gmode != 3) {
                mx = 6;
                my = 3;
                cn = 16;
                rot = 11.25;
                rev = 1;
                compilePart(legimg, "blueleg.png", mx, my, cn, rot, rev);
            } //нога
            if (gmode == 3 && setted(ldata)) {
                mx = (int) ldata[2]; //столбцов
                my = (int) ldata[3]; //рядов
                cn = (int) ldata[1]; //кол-во изображений
                rot = ldata[0]; //угол
                rev = 1; //реверс
                compilePart(legimg, "blueleg.png", mx, my, cn, rot, rev);
            }
        } //нога
        if (bodyimg != null) { //если тело загружено - обрабатываем
            int mx = 0; //столбцов
            int my = 0; //рядов
            int cn = 0; //кол-во изображений
            double rot = 0; //угол
            int rev = 0; //реверс
            if (gmode != 3) {
                mx = 6;
                my = 3;
                cn = 16;
                rot = 11.25;
                rev = 1;
                compilePart(bodyimg, "bluebody.png", mx, my, cn, rot, rev);
            } //тело
            if (gmode == 3 && setted(bdata)) {
                mx = (int) bdata[2]; //столбцов
                my = (int) bdata[3]; //рядов
                cn = (int) bdata[1]; //кол-во изображений
                rot = bdata[0]; //угол
                rev = 1; //реверс
                compilePart(bodyimg, "bluebody.png", mx, my, cn, rot, rev);
            }
        } //тело
        // The bundled sprites.png is copied in only when no file of that name exists, so an
        // existing one is kept. A read or write failure here is ignored.
        if (!new File(outputPath, "sprites.png").exists()) {
            try {
                BufferedImage si = ImageIO.read(this.getClass().getResource("/icons/sprites.png"));
                ImageIO.write(si, "PNG", new File(outputPath, "sprites.png"));
            } catch (IOException ex) {
            }
        }
        // Shown after every build, including one where compilePart has already reported an error
        // for a part.
        showMessage("Готово");
    }

    /**
     * True only when all four values are non-zero, so a zero step, count, column or row count
     * marks that part's custom layout as unset. Negative values count as set.
     */
    boolean setted(double[] a) {
        int c = 0;
        for (int i = 0; i < 4; i++) {
            if (a[i] != 0) {
                c++;
            }
        }
        if (c == 4) {
            return true;
        }
        return false;
    }

    /**
     * Reads ifile and draws cn rotated copies into a grid of mx columns and my rows, each cell the
     * size of the input. It writes the grid as a PNG named of in outputPath. Any failure,
     * including a read or write error, shows an error message.
     */
    private void compilePart(File ifile, String of, int mx, int my, int cn, double rot, int rev) {
        BufferedImage bimg = null;
        BufferedImage bimg2 = null;
        int px = 0;
        int py = 0;
        try {
            bimg = ImageIO.read(ifile); //входной файл
            int w = bimg.getWidth(); //ширина
            int h = bimg.getHeight(); //высота
            // Sheet size is the cell count times the image size: a 40x30 image with mx 6 and my 3
            // gives 240x90.
            BufferedImage out = new BufferedImage(w * mx, h * my, BufferedImage.TYPE_INT_ARGB); //новый документ для вывода
            Graphics gr = out.getGraphics(); //init
            // Frame i is rotated by 360 + rot * rev * i degrees and placed at column px, row py,
            // filling left to right and then top to bottom.
            for (int i = 0; i < cn; i++) {
                bimg2 = rotate(bimg, 360.0 + rot * rev * i);
                // rotate returns an image the same size as its input, so both shifts here are
                // always zero.
                gr.drawImage(bimg2, w * px - (bimg2.getWidth() - w) / 2, h * py - (bimg2.getHeight() - h) / 2, null); //draw
                bimg2 = null;
                px++;
                // Wraps to the next row after mx cells; with mx 6, frame 7 lands at column 1, row
                // 1. Frames beyond mx times my fall below the canvas and are clipped.
                if (px >= mx) {
                    py++;
                    px -= mx;
                }
            }
            // Writes over any existing file of the same name.
            File outputFile = new File(outputPath, of); //выходной
            ImageIO.write(out, "PNG", outputFile); //write
            bimg = null;
            out = null;
        } catch (Exception e) {
            showMessage("Ошибка");
        }
    }

    /**
     * Returns a new ARGB image the same size as img, with img rotated by angle degrees about its
     * centre. Corners that turn outside the rectangle are cut off.
     */
    public BufferedImage rotate(BufferedImage img, double angle) {
        double theta = Math.toRadians(angle);
        // Keeping the input size lets compilePart place every frame in a cell of that size.
        BufferedImage bimg = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB); //новая матрица
        Graphics2D gr = (Graphics2D) bimg.getGraphics();
        gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); //сглаживание
        // type comes from the quality menu, so the chosen setting applies to both the sheets and
        // the preview.
        gr.setRenderingHint(RenderingHints.KEY_RENDERING, type);
        // Positive angles turn clockwise on screen because the y axis points down. Turning about
        // the centre keeps the picture centred in its rectangle.
        gr.rotate(theta, img.getWidth() / 2.0, img.getHeight() / 2.0); //поворот
        gr.drawImage(img, 0, 0, null); //рисоввание
        return bimg;
    }

    /**
     * Composes the loaded parts on a 100 by 100 transparent canvas at fixed offsets and shows the
     * result in jLabel1. Each file is read again from disk on every call, and with nothing loaded
     * the label gets an empty canvas.
     */
    public void preparePreview() {
        Toolkit tlk = Toolkit.getDefaultToolkit();
        try {
            // Parts are drawn in the order engine, fender, helmet, arm, leg, body, so later parts
            // cover earlier ones where they overlap.
            BufferedImage ss = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB); //шаблон
            Graphics gr = ss.getGraphics();
            if (engimg != null) {
                BufferedImage bi = ImageIO.read(engimg);
                gr.drawImage(bi, 29, 28, null);//двигатель
            }
            if (fndimg != null) {
                BufferedImage bi = ImageIO.read(fndimg);
                gr.drawImage(bi, 5, 28, null);//крыло
            }
            if (hlmtimg != null) {
                BufferedImage bi = ImageIO.read(hlmtimg);
                Image i = tlk.createImage(bi.getSource());
                gr.drawImage(i, 24, 10, null);//шлем
            }
            if (armimg != null) {
                // A 360 degree turn leaves the arm's orientation unchanged; the image is still
                // redrawn through rotate with the current quality hint.
                BufferedImage bi = rotate(ImageIO.read(armimg), 360.0);
                Image i = tlk.createImage(bi.getSource());
                gr.drawImage(i, 26, 1, null);//рука
            }
            if (legimg != null) {
                BufferedImage bi = ImageIO.read(legimg);
                Image i = tlk.createImage(bi.getSource());
                // The same leg image is drawn twice, 8 pixels apart vertically.
                gr.drawImage(i, 19, 24, null);//нога1
                gr.drawImage(i, 19, 32, null);//нога2
            }
            if (bodyimg != null) {
                // 33.75 degrees is three steps of 11.25.
                BufferedImage bi = rotate(ImageIO.read(bodyimg), 33.75);
                Image i = tlk.createImage(bi.getSource());
                gr.drawImage(i, 9, 17, null);//тело
            }
            // If an IOException is thrown, this line is never reached and the label keeps its
            // previous preview.
            jLabel1.setIcon(new ImageIcon(ss));
        } catch (IOException ex) {
        }
    }

    /**
     * Number of picked parts, from 0 to 6; ucb treats 0 as nothing to build.
     */
    public int getloaded() {
        int out = 0;
        if (engimg != null) {
            out++;
        }
        if (fndimg != null) {
            out++;
        }
        if (hlmtimg != null) {
            out++;
        }
        if (armimg != null) {
            out++;
        }
        if (legimg != null) {
            out++;
        }
        if (bodyimg != null) {
            out++;
        }
        return out;
    }

    /**
     * Maps the selected layout radio button to gmode 1, 2 or 3; bg1 ensures that exactly one is
     * selected.
     */
    private void jrb() {
        if (jrb1.isSelected()) {
            gmode = 1;
        }
        if (jrb2.isSelected()) {
            gmode = 2;
        }
        if (jrb3.isSelected()) {
            gmode = 3;
        }
    }

    /**
     * Stores the language index as a 4-byte int followed by the look-and-feel class name in
     * modified UTF-8, the order readData expects. Failures are ignored.
     */
    private void writeData() {
        try {
            // A relative name, so the file is created in the process's working directory.
            DataOutputStream os = new DataOutputStream(new FileOutputStream("data"));
            os.writeInt(lang);
            os.writeUTF(guilafcn);
            os.flush();
            os.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the settings stored by writeData and applies them. Without the file, the system look
     * and feel is applied and its menu item selected. A damaged file throws, the error is ignored,
     * and whatever was applied before the failure stays.
     */
    public void readData() {
        if (new File("data").exists()) {
            try (DataInputStream is = new DataInputStream(new FileInputStream("data"))) {
                int ln = is.readInt();
                String laf = is.readUTF();
                // The language is applied before the look and feel, so setLAF packs the frame with
                // the final texts.
                setLang(ln);
                setLAF(laf);
                // Marks the menu item that matches the stored class; a class matching none of the
                // three leaves every item unselected.
                if (laf.equals(UIManager.getSystemLookAndFeelClassName())) {
                    syslaf.setSelected(true);
                } else if (laf.equals("javax.swing.plaf.metal.MetalLookAndFeel")) {
                    mlaf.setSelected(true);
                } else if (laf.equals("javax.swing.plaf.nimbus.NimbusLookAndFeel")) {
                    nlaf.setSelected(true);
                }
            } catch (Exception ex) {
            }
        } else {
            syslaf.setSelected(true);
            setLAF(UIManager.getSystemLookAndFeelClassName());
        }
    }
    
    /**
     * Shows m in a plain information dialog that has no parent window.
     */
    public void showMessage(String m) {
        JOptionPane.showMessageDialog(null, m);
    }

    
    /**
     * Components created in initComponents, under the names the handlers above refer to.
     */
    private javax.swing.JMenuItem AMI;
    private javax.swing.JMenuItem ENMI;
    private javax.swing.JMenu HM;
    private javax.swing.JRadioButtonMenuItem HQ;
    private javax.swing.JMenu LM;
    private javax.swing.JRadioButtonMenuItem LQ;
    private javax.swing.JMenuBar MB;
    private javax.swing.JMenu QM;
    private javax.swing.JMenuItem RUMI;
    private javax.swing.JMenu SM;
    private javax.swing.JMenuItem UAMI;
    private javax.swing.JMenu VM;
    private javax.swing.JButton armc;
    private javax.swing.ButtonGroup bg1;
    private javax.swing.ButtonGroup bg2;
    private javax.swing.ButtonGroup bg3;
    private javax.swing.JButton bodyc;
    private javax.swing.JButton engc;
    private javax.swing.JButton fndc;
    private javax.swing.JButton hlmtc;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JButton jb10;
    private javax.swing.JButton jb12;
    private javax.swing.JButton jb7;
    private javax.swing.JButton jb8;
    private javax.swing.JComboBox jcb2;
    private javax.swing.JDialog jd1;
    private javax.swing.JDialog jd2;
    private javax.swing.JLabel jl1;
    private javax.swing.JLabel jl10;
    private javax.swing.JLabel jl11;
    private javax.swing.JLabel jl12;
    private javax.swing.JLabel jl13;
    private javax.swing.JLabel jl14;
    private javax.swing.JLabel jl15;
    private javax.swing.JLabel jl2;
    private javax.swing.JLabel jl3;
    private javax.swing.JLabel jl4;
    private javax.swing.JLabel jl5;
    private javax.swing.JLabel jl6;
    private javax.swing.JLabel jl9;
    private javax.swing.JRadioButton jrb1;
    private javax.swing.JRadioButton jrb2;
    private javax.swing.JRadioButton jrb3;
    private javax.swing.JSeparator js1;
    private javax.swing.JTextField jtf1;
    private javax.swing.JTextField jtf2;
    private javax.swing.JTextField jtf3;
    private javax.swing.JTextField jtf4;
    private javax.swing.JTextField jtf5;
    private javax.swing.JMenu lafM;
    private javax.swing.JButton legc;
    private javax.swing.JRadioButtonMenuItem mlaf;
    private javax.swing.JRadioButtonMenuItem nlaf;
    private javax.swing.JButton resetbtn;
    private javax.swing.JRadioButtonMenuItem syslaf;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
