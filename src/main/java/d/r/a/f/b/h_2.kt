package d.r.a.f.b

class h_2
