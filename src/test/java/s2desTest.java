import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

// Tests du programme s2des : lancement, simulation, tableau et contrôles, sous un vrai affichage
public class s2desTest
{
	Frame cadre;

	@After
	public void fermer()
	{
		// dispose et non un événement de fermeture, qui terminerait la JVM
		if(cadre!=null)cadre.dispose();
	}

	// Lance le programme par son main et retrouve l'applet dans la fenêtre "s2des"
	private s2des lancer()
	{
		s2des.main(new String[0]);
		for(Frame f:Frame.getFrames())
		{
			// Frames disposed by earlier tests stay listed, so only a displayable one counts.
			if(f.isDisplayable() && "s2des".equals(f.getTitle()))cadre=f;
		}
		return (s2des)cadre.getComponent(0);
	}

	// Attend, au plus 10 s, que la dernière simulation soit finie et le tableau mis à jour
	private static void attendre(s2des app) throws Exception
	{
		boolean[ ] pret={false};
		long fin=System.currentTimeMillis()+10000;
		while(!pret[0] && System.currentTimeMillis()<fin)
		{
			// Read on the event thread, where the simulation and the table change; ready means
			// neither is redrawing and the table has text.
			EventQueue.invokeAndWait(()->pret[0]=!app.D.retrace && !app.T.retrace && !app.T.ta.getText().isEmpty());
			if(!pret[0])Thread.sleep(20);
		}
		assertTrue("simulation ou tableau non terminé",pret[0]);
	}

	// Les effectifs font n lancers, et le tableau montre les sommes Ndes..6*Ndes et ces effectifs
	private static void verifier(s2des app,int Ndes,int n) throws Exception
	{
		attendre(app);
		int[ ][ ] h=new int[1][ ];
		String[ ] texte=new String[1];
		EventQueue.invokeAndWait(()->
		{
			// Copied so that later simulations cannot change the counts under the check.
			h[0]=app.D.histogramme.clone();
			texte[0]=app.T.ta.getText();
		});
		String s1="somme\t";
		String s2="effectif\t";
		int total=0;
		// With 2 dice the header runs from 2 to 12, eleven columns, one per histogram entry.
		for(int s=Ndes;s<=6*Ndes;s++)s1+=s+"\t";
		for(int e:h[0])
		{
			s2+=e+"\t";
			total+=e;
		}
		assertEquals(n,total);
		assertEquals(s1+"\n"+s2,texte[0]);
	}

	@Test
	public void lancementSimulationTableau() throws Exception
	{
		s2des app=lancer();
		assertEquals(400,cadre.getWidth());
		verifier(app,2,100);
	}

	private static void ok(s2des app,String saisie) throws Exception
	{
		EventQueue.invokeAndWait(()->
		{
			app.C.tNsimul.setText(saisie);
			app.C.actionPerformed(new ActionEvent(app.C.ok,ActionEvent.ACTION_PERFORMED,"Ok"));
		});
	}

	@Test
	public void controles() throws Exception
	{
		s2des app=lancer();
		attendre(app);
		ok(app,"abc");
		// Non-numeric input keeps the previous count.
		assertEquals(100,app.D.Nsimul);
		assertEquals("100",app.C.tNsimul.getText());
		ok(app,"0");
		// Zero is raised to the minimum of 1.
		assertEquals(1,app.D.Nsimul);
		assertEquals("1",app.C.tNsimul.getText());
		ok(app,"40");
		verifier(app,2,40);
	}

	// init avec les paramètres nd et ns de la page, que donnerait le navigateur
	private static s2des applet(String nd,String ns)
	{
		s2des app=new s2des();
		app.setStub((AppletStub)Proxy.newProxyInstance(s2desTest.class.getClassLoader(),new Class<?>[ ]{AppletStub.class},
			(p,m,a)->m.getName().equals("getParameter")?(a[0].equals("nd")?nd:ns):null));
		app.init();
		return app;
	}

	@Test
	public void parametresDeLaPage() throws Exception
	{
		s2des app=applet("3","50");
		cadre=new Frame("page");
		cadre.add(app);
		cadre.setSize(400,400);
		cadre.setVisible(true);
		assertEquals("Lancer de 3 dés",((Label)app.C.getComponent(0)).getText());
		verifier(app,3,50);
		// nd non numérique : 2 dés par défaut
		assertEquals(2,applet("x","50").D.Ndes);
	}
}
