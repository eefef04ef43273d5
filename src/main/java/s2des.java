/*
 * Simulates repeated throws of several six-sided dice and shows how often each total occurs, both
 * as a bar chart that grows throw by throw and as a two-row table. The applet builds three panels
 * that share one dessin. controles sets the number of simulations and raises the retrace flags.
 * dessin reruns the simulation inside its paint, filling the shared histogramme array, then flags
 * and repaints table, which prints that array. The applet parameters nd and ns give the dice count
 * and the number of throws, and main runs the same applet inside a frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

public class s2des extends Applet
{
	static final long serialVersionUID=180214L;

	// Dessin de l'histogramme en fonction de la somme des résultats du lancer de Ndes
	protected class dessin extends Panel
	{
		static final long serialVersionUID=180214L;
		
		/**
		 * Off-screen buffer that holds the chart; w and h keep the size it was made for, so a
		 * resize can be detected.
		 */
		Image img;
		Graphics g;
		int w,h;
	
		int Ndes; // nombre de dés lancés
		int Nsimul;
		/**
		 * Number of possible totals: each die adds 0 to 5, so sums run from 0 to 5*Ndes, giving
		 * 5*Ndes+1 slots.
		 */
		int bsup;
		int[ ] histogramme;
		
		Random r;
		/**
		 * Set by controles to ask paint to rerun the simulation even when the size has not
		 * changed.
		 */
		boolean retrace;
		
		public dessin(int Ndes,int Nsimul)
		{
			this.Ndes=Ndes;
			this.Nsimul=Nsimul;
			r=new Random();
			retrace=false;
			// With Ndes=2 this gives 11 slots, shown as totals 2 to 12.
			bsup=5*Ndes+1;
			histogramme=new int[bsup];
		}
		
		private void tracer(Graphics g,int jet)
		{
			int x,y,i;
			// effacer
			g.setColor(Color.white);
			g.fillRect(1,1,getSize().width-2,getSize().height-2);
			
			// dessiner
			g.setColor(Color.yellow);
			g.drawLine(20,getSize().height-40,getSize().width,getSize().height-40);
			g.drawLine(20,40,20,getSize().height-40);
			g.setColor(Color.blue);
			g.drawString("0",5,getSize().height-40);
			g.drawString(Integer.toString(jet+1),5,40);
			
			for(i=0;i<bsup;i++)
			{
				// Bars are spread evenly across the width, after a 50-pixel left margin.
				x=20+30+i*(getSize().width-(20+30))/bsup;
				// Bar height is the share of throws so far, scaled to the plot height minus 80.
				// For example, a count of 25 after 100 throws on a 400-pixel panel rises
				// (400-80)*25/100 = 80 pixels above the axis.
				y=getSize().height-40-histogramme[i]*(getSize().height-80)/(jet+1);
				g.setColor(Color.black);
				g.drawLine(x,y,x,getSize().height-40);
				g.setColor(Color.blue);
				// Slot i stands for face total i+Ndes, since each die value here is one less than
				// its face.
				g.drawString(Integer.toString(i+Ndes),x,getSize().height-10);
			}
			
			g.setColor(Color.black);
			g.drawRect(0,0,getSize().width-1,getSize().height-1);
		}
			
		private int lancerde()
		{
			// Yields 0 to 5; the caller shifts totals by Ndes only when labelling.
			return (int)(r.nextDouble()*6.0); //0,1,2,3,4,5
		}
		
		/**
		 * Replaces the default update so the panel is not cleared before paint, which avoids
		 * flicker.
		 */
		public void update(Graphics g)
		{
			paint(g);
		}

		public void paint(Graphics g)
		{
			boolean nouveau=true;
			int essai;
			if(img==null || w!=getSize().width || h!=getSize().height)
			{
				w=getSize().width;
				h=getSize().height;
				img=createImage(w,h);
				if(this.g!=null)this.g.dispose();
				this.g=img.getGraphics();
				this.g.setColor(Color.white);
				this.g.fillRect(1,1,w-2,h-2);
				this.g.setColor(Color.black);
				this.g.drawRect(0,0,w-1,h-1);
				nouveau=false;
			}
			// The simulation reruns when the buffer was just rebuilt (first paint or resize) or
			// when retrace was set; otherwise the stored image is only copied to the screen.
			if(!nouveau || retrace)
			{
				retrace=false;
				// Initialiser l'histogramme
				for(int i=0;i<bsup;i++)histogramme[i]=0;
				for(essai=0;essai<Nsimul;essai++)
				{
					int N=0;
					for(int i=0;i<Ndes;i++)
					{
						N+=lancerde();
					}
					histogramme[N]++;
					// The buffer is redrawn and copied after every throw, which animates the chart
					// as it fills.
					tracer(this.g,essai);
					g.drawImage(img,0,0,this);
				}
			// The table reads histogramme, so it is refreshed only after all throws are counted.
			T.retrace=true;
			T.repaint();
		    }
			else
			{
				g.drawImage(img,0,0,this);	
			}
		}	
	}
	
	// Contrôles permettant de fixer Nsimul et de redémarrer le dessin
	protected class controles extends Panel implements ActionListener
	{
		static final long serialVersionUID=180214L;
		
		dessin D;
		table T;
		
		TextField tNdes;
		TextField tNsimul;
		Button ok;
		Font f;
		
		private Label ajoutlbl(String s)
		{
		Label lbl;
		lbl=new Label(s);
		lbl.setBackground(Color.lightGray);
		lbl.setFont(f);
		return lbl;
		}
		
		public controles(dessin D,table T)
		{
			super();
		
			this.D=D;
			this.T=T;
			setLayout(new FlowLayout());
			setBackground(Color.lightGray);
			f=new Font("Arial",Font.PLAIN,10);
			
			String s="Lancer de "+Integer.toString(D.Ndes)+" dé";
			if(D.Ndes>1)s+="s";
			add(ajoutlbl(s));
			add(ajoutlbl("Nb simulations :"));
			add(tNsimul=new TextField(5));
			tNsimul.setFont(f);
			tNsimul.setText(Integer.toString(D.Nsimul));
			add(ok=new Button("Ok"));
			ok.setFont(f);
			ok.addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource()==ok)
			{
				try
				{
					// Text that does not parse leaves the previous count unchanged.
					D.Nsimul=Integer.parseInt(tNsimul.getText());
				}
				catch(NumberFormatException en){}
				// A count of zero or less becomes 1, so the simulation always throws at least
				// once.
				if(D.Nsimul<=0)D.Nsimul=1;
				tNsimul.setText(Integer.toString(D.Nsimul));
				D.retrace=true;
				T.retrace=true;
				D.repaint();
				T.repaint();
			}
		}
	}

	// Mise à jour du tableau de l'histogramme
	protected class table extends Panel
	{
		static final long serialVersionUID=180214L;
		
		TextArea ta;
		dessin D;
		boolean retrace;
		
		public table(dessin D)
		{
			super();
			this.D=D;
			setLayout(new FlowLayout());
			setBackground(Color.lightGray);
			add(ta=new TextArea("",3,50,TextArea.SCROLLBARS_HORIZONTAL_ONLY));
			retrace=false;
		}
		
		public void paint(Graphics g)
		{
			// The text is rebuilt only when dessin or controles has set retrace; other repaints
			// leave it as is.
			if(retrace)
			{
				retrace=false;
				String s1="somme\t";
				String s2="effectif\t";
				for(int i=0;i<D.bsup;i++)
				{
					s1+=Integer.toString(i+D.Ndes)+"\t";
					s2+=Integer.toString(D.histogramme[i])+"\t";
				}
				ta.setText(s1+"\n"+s2);
			}
		}
	}

	/****************************************************************************************************************
	*
	*                       Le Panel contient un contrôle, un dessin et un tableau
	*
	****************************************************************************************************************/
	controles C;
	dessin D;
	table T;
	
	private int gparmi(String nom,int defaut)
	{
		int n=defaut;
		try
		{
			// If the parameter is missing, or the lookup or parse fails, the default is kept.
			n=Integer.parseInt(getParameter(nom));
		}
		catch(NumberFormatException en)
		{
		
		}
		catch(NullPointerException ep)
		{
			
		}
		return n;
	}
	
	public void init()
	{
		int nd,ns;
		setLayout(new BorderLayout());
		
		nd=gparmi("nd",2); // 2 dés par défaut
		ns=gparmi("ns",100); // 100 simulations par défaut
		D=new dessin(nd,ns);
		T=new table(D);
		C=new controles(D,T);
		add("North",C);
		add("South",T);
		add("Center",D);
	}
	
	public void destroy()
	{
		remove(D);
		remove(C);
	}
	
	public String getAppletInfo()
	{
		return ("s2des par a. Martin");
	}
	
	public static void main(String[ ] arg)
	{
		s2des app=new s2des();
		app.init();
		app.start();
		
		Frame f=new Frame("s2des");
		f.addWindowListener(new fermer());
		f.add(app);
		f.setSize(400,400);
		f.setVisible(true);
	}
	
	protected final static class fermer extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			// Closing the frame ends the whole program.
			System.exit(0);
		}
	}
}
